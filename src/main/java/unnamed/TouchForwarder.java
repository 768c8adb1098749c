/*
 * Watches touches on an anchor view and starts routing the gesture into a popup's list once a drag
 * leaves the view beyond the touch slop while a swipe is allowed. Before that, a down event posts
 * two delayed runnables, which are removed on up, on cancel, on a slop exit or on detach. While
 * forwarding, each event is translated from the view's screen position to the list's and passed on
 * with the tracked pointer id. When the list declines the event, the gesture ends, or the popup or
 * list is hidden, dismissPopup's result decides whether forwarding continues. Subclasses supply
 * the popup and the swipe decision.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.invoke.VarHandle;

public abstract class TouchForwarder implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View view;
    /**
     * Runnable built with argument 0 and posted tapTimeout after a down event.
     */
    public TouchInterceptRunnable longPressTask;
    /**
     * One reused two-element buffer for getLocationOnScreen, so no array is allocated per event.
     */
    public final int[] locationBuffer;
    public final float touchSlop;
    public boolean forwarding;
    public final int longPressTimeout;
    public final int tapTimeout;
    /**
     * Runnable built with argument 1 and posted after the averaged longPressTimeout delay.
     */
    public TouchInterceptRunnable tapTask;
    /**
     * Pointer tracked since the last down event; it is reset to -1 on detach.
     */
    public int pointerId;

    public TouchForwarder(View view) {
        this.locationBuffer = new int[2];
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        // Touch slop in pixels, scaled for the display density.
        this.touchSlop = (float)ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // The delay sits midway between the tap and long-press timeouts. For example, 100 ms and
        // 400 ms give 250 ms.
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() +
                this.tapTimeout) / 2;
    }

    public final void cancelPending() {
        if (this.tapTask != null) {
            this.view.removeCallbacks(this.tapTask);
        }

        if (this.longPressTask != null) {
            this.view.removeCallbacks(this.longPressTask);
        }
    }

    public boolean dismissPopup() {
        DismissibleMenu popup = this.getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }

        // Returns true in every case, so in the base class any stop in forwarding ends it.
        return true;
    }

    public abstract DismissibleMenu getPopup();

    public abstract boolean isSwipeAllowed();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean prevForwarding = this.forwarding;
        View view = this.view;
        boolean forwarding;
        forward: {
            if (prevForwarding) {
                DismissibleMenu popup = this.getPopup();
                if (popup != null && popup.isShowing()) {
                    DropdownListView listView = popup.getListView();
                    if (listView != null && listView.isShown()) {
                        // The copy has no history, so the original event reaches the view
                        // unchanged; the copy is recycled after use.
                        MotionEvent evc = MotionEvent.obtainNoHistory(event);
                        view.getLocationOnScreen(this.locationBuffer);
                        // View-local coordinates become screen coordinates by adding the view's
                        // offset, then list-local ones by subtracting the list's offset. For
                        // example, a view at (100,200), a list at (80,260) and a touch at (10,5)
                        // give (30,-55).
                        evc.offsetLocation((float)this.locationBuffer[0], (float)this.locationBuffer[1]);
                        listView.getLocationOnScreen(this.locationBuffer);
                        evc.offsetLocation(-((float)this.locationBuffer[0]), -((float)this.locationBuffer[1]));
                        boolean handled = listView.forwardEvent(evc, this.pointerId);
                        evc.recycle();
                        int action = event.getActionMasked();
                        // Action 1 (up) and action 3 (cancel) end the gesture, so forwarding stops
                        // even if the list handled them.
                        if (handled && action != 1 && action != 3) {
                            forwarding = true;
                            break forward;
                        }
                    }
                }

                forwarding = !this.dismissPopup();
            } else {
                forwarding = false;
                // A disabled view never starts forwarding.
                if (view.isEnabled()) {
                    int action = event.getActionMasked();
                    switch (action) {
                        case 0: {
                            // The pointer that went down is remembered so that later moves follow
                            // the same finger.
                            this.pointerId = event.getPointerId(0);
                            if (this.longPressTask == null) {
                                TouchInterceptRunnable task = new TouchInterceptRunnable(0);
                                task.gestureHelper = this;
                                // Fence makes gestureHelper visible before the task is published
                                // and posted.
                                VarHandle.storeStoreFence();
                                this.longPressTask = task;
                            }

                            view.postDelayed(this.longPressTask, this.tapTimeout);
                            if (this.tapTask == null) {
                                TouchInterceptRunnable task = new TouchInterceptRunnable(1);
                                task.gestureHelper = this;
                                VarHandle.storeStoreFence();
                                this.tapTask = task;
                            }

                            view.postDelayed(this.tapTask, (long)this.longPressTimeout);
                            break;
                        }
                        case 1: {
                            this.cancelPending();
                            break;
                        }
                        case 2: {
                            // A negative index means the tracked pointer is no longer in the
                            // event, so the move is ignored.
                            int index = event.findPointerIndex(this.pointerId);
                            if (index >= 0) {
                                float x = event.getX(index);
                                float y = event.getY(index);
                                // The view's own bounds are widened by the slop on every side.
                                // With width 200 and slop 16, x stays inside from -16 up to but
                                // excluding 216.
                                float minimum = -this.touchSlop;
                                // the pointer left the view by more than the touch slop
                                if (!(x >= minimum) || !(y >= minimum) ||
                                        !(x < ((float)(view.getRight() - view.getLeft())) + this.touchSlop) ||
                                        !(y < ((float)(view.getBottom() - view.getTop())) + this.touchSlop)) {
                                    this.cancelPending();

                                    // The parent stops intercepting as soon as the pointer leaves,
                                    // whether or not a swipe is allowed.
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                    if (this.isSwipeAllowed()) {
                                        forwarding = true;
                                    }
                                }
                            }

                            break;
                        }
                        case 3: {
                            this.cancelPending();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }

                if (forwarding) {
                    long now = SystemClock.uptimeMillis();
                    // A synthetic cancel (action 3) is sent to the view so its own press handling
                    // ends before the popup takes the gesture.
                    MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0.f, 0.f, 0);
                    view.onTouchEvent(cancel);
                    cancel.recycle();
                }
            }
        }

        this.forwarding = forwarding;

        // Also returns true on the event that ends forwarding, so the whole forwarded gesture is
        // consumed.
        return forwarding || prevForwarding;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detaching resets the forwarding state and the pointer; only longPressTask is removed
        // here.
        this.forwarding = false;
        this.pointerId = -1;
        if (this.longPressTask != null) {
            this.view.removeCallbacks(this.longPressTask);
        }
    }
}
