/*
 * Runs one of two deferred actions chosen by kind: kind 0 applies the Typeface in extra to the
 * TextView in target with style arg, kind 1 hands arg and the byte array in target to the listener
 * of the BeatsClient in extra, and any other kind does nothing.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.apple.beats.BeatsClient;

public final class ActionRunnable implements Runnable {
    public int arg;
    public Object target;
    public Object extra;
    public final int kind;

    public ActionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((TextView) target).setTypeface((Typeface) extra, arg);
                return;
            case 1:
                ((BeatsClient) extra).listener.onCommandReceived(arg, (byte[]) target);
                return;
        }
    }
}
