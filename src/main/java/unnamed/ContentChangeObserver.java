/*
 * Relays every content-change notification to the stored ChangeListener as Unit, dropping
 * selfChange and the Uri; the Handler passed to ContentObserver decides the delivery thread.
 */
package unnamed;

import kotlin.Unit;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
    public final ChangeListener callback;

    public ContentChangeObserver(ChangeListener callback, Handler handler) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        callback.onChanged(Unit.INSTANCE);
    }
}
