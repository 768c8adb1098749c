package unnamed;

import android.os.Handler;

/** A switch row whose work is posted through handler. */
public final class HandlerToggleRow extends ToggleRow {
    public Handler handler;

    public HandlerToggleRow(int onRes, int offRes, boolean checked, boolean enabled, int viewId, PresenterAction action) {
        super(onRes, offRes, checked, enabled, viewId, action);
    }
}
