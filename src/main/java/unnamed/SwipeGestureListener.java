/*
 * Turns fling gestures into focus moves and reports every other gesture as handled. onFling does
 * nothing while state is pending. Otherwise lastState 1 reacts only to mostly horizontal flings
 * and lastState 2 only to mostly vertical ones. In both cases direction 1 goes to the state's
 * callback for a positive velocity and direction 2 otherwise.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener implements GestureDetector.OnGestureListener {
    public SheetStateListener state;

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float xVelocity, float yVelocity) {
        SheetStateListener sheetState = this.state;
        FocusDispatchAction dispatchAction = (FocusDispatchAction) sheetState.callback;
        if (sheetState.pending) {
            return true;
        }
        int lastState = sheetState.lastState;
        if (lastState == 1) {
            // Example: xVelocity -800 and yVelocity 300 is horizontal and negative, so direction 2
            // is sent; equal magnitudes count as not horizontal.
            if (Math.abs(xVelocity) <= Math.abs(yVelocity)) {
                return true;
            }
            dispatchAction.invoke(FocusDirectionValue.of(xVelocity > 0.0f ? 1 : 2));
            return true;
        } else if (lastState != 2 || Math.abs(yVelocity) <= Math.abs(xVelocity)) {
            return true;
        } else {
            dispatchAction.invoke(FocusDirectionValue.of(yVelocity > 0.0f ? 1 : 2));
            return true;
        }
    }
}
