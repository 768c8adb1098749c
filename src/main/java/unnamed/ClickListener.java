package unnamed;

import android.view.View;

import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.lang.invoke.VarHandle;

public final class ClickListener implements View.OnClickListener {
    public final int mode;

    public SharingModalDialog dialog;

    public ClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 8:
                // The one-button sharing warning (SharingModalDialog): it closes and its callback
                // hears true.
                dialog.dismiss();
                if (dialog.callback != null) {
                    dialog.callback.invoke(Boolean.TRUE);
                }
                return;
            default:
                throw new IllegalStateException("click listener mode " + mode + " is parked in ClickListener.2");
        }
    }
}
