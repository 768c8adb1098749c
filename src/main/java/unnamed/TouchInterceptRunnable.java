/*
 * Acts on a TouchForwarder's view in one of two modes. Mode 0 only asks the view's parent, if
 * there is one, to stop intercepting touch events. Any other mode first cancels pending work.
 * Then, for an enabled view that is not long-clickable and where a swipe is allowed, it blocks
 * parent interception, sends the view a cancel event and sets forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchInterceptRunnable implements Runnable {

    public final int mode;
    public TouchForwarder gestureHelper;

    public TouchInterceptRunnable(int i) {
        this.mode = i;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                TouchForwarder gestureHelper2 = this.gestureHelper;
                ViewParent parent = gestureHelper2.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                TouchForwarder touchInterceptRunnable = this.gestureHelper;
                touchInterceptRunnable.cancelPending();
                View view = touchInterceptRunnable.view;
                if (view.isEnabled() && !view.isLongClickable() && touchInterceptRunnable.isSwipeAllowed()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // a cancel event ends the view's own touch handling
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    // obtain takes the event from a shared pool, so it is recycled once
                    // onTouchEvent returns and must not be kept.
                    obtain.recycle();
                    // forwarding is set only after the view has received the cancel event.
                    touchInterceptRunnable.forwarding = true;
                    return;
                }
                return;
        }
    }
}
