/*
 * Lifecycle observer whose kind picks one of three reactions on target. Kind 0 cancels pending
 * input events on an activity's decor view when it stops. Kind 1, on destroy, drops a
 * ContextHost's session, releases its session manager unless the configuration is changing, and
 * detaches its decor-view executor. Any other kind sets a VisibilityState flag on start and clears
 * it on stop. Each branch ignores all other events.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventHandler implements LifecycleStateObserver {
    /**
     * This is a ContextHost for kinds 0 and 1 and a VisibilityState otherwise. A mismatched target
     * throws ClassCastException on the first event.
     */
    public Object target;
    public final int kind;

    public LifecycleEventHandler(int i) {
        this.kind = i;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                Activity activity = (ContextHost) obj;
                if (lifecycleEvent == LifecycleEvent.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null instead of creating a decor view, so a window
                        // that never built one is skipped.
                        View decorView = window.peekDecorView();
                        if (decorView != null) {
                            decorView.cancelPendingInputEvents();
                        }
                    }
                }
                break;
            }
            case 1: {
                ContextHost contextHost2 = (ContextHost) obj;
                if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
                    contextHost2.sessionHolder.session = null;
                    if (!contextHost2.isChangingConfigurations()) {
                        contextHost2.getSessionManager().release();
                    }
                    DecorViewExecutor decorViewExecutor = contextHost2.decorViewExecutor;
                    Activity activity = decorViewExecutor.activity;
                    // The executor is removed both as a posted runnable and as a draw listener, so
                    // neither can run against the destroyed activity's views.
                    activity.getWindow().getDecorView().removeCallbacks(decorViewExecutor);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(decorViewExecutor);
                }
                break;
            }
            default: {
                VisibilityState visibilityState = (VisibilityState) obj;
                if (lifecycleEvent == LifecycleEvent.ON_START) {
                    visibilityState.visible = true;
                } else if (lifecycleEvent == LifecycleEvent.ON_STOP) {
                    visibilityState.visible = false;
                }
                break;
            }
        }
    }
}
