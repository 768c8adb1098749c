/*
 * Touch listener that consumes an event only while two or more pointers are down. Single-pointer
 * events are left unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class MultiTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return event.getPointerCount() > 1;
    }
}
