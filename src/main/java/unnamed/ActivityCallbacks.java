/*
 * Counts activities reaching post-started and post-resumed on the shared LifecycleCounter. On the
 * first of each, it dispatches the held START or RESUME event to the lifecycle registry when that
 * event is pending.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class ActivityCallbacks extends ActivityLifecycleAdapter {
    final LifecycleCounter this$0;

    public ActivityCallbacks(LifecycleCounter owner) {
        super();
        this.this$0 = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        LifecycleCounter owner = this.this$0;
        owner.resumedCount = owner.resumedCount + 1;
        LifecycleCounter owner2 = this.this$0;
        if (owner2.resumedCount == 1) {
            if (owner2.pendingResume) {
                owner2.lifecycleRegistry.dispatch(LifecycleEvent.ON_RESUME);
                this.this$0.pendingResume = false;
            } else {
                // With no resume pending, the count returning to 1 removes the stop runnable that
                // onActivityPaused posted with a 700 ms delay.
                Handler handler = owner2.handler;
                handler.removeCallbacks(owner2.stopRunnable);
            }
        }
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        LifecycleCounter owner = this.this$0;
        owner.startedCount = owner.startedCount + 1;
        LifecycleCounter owner2 = this.this$0;
        if (owner2.startedCount == 1 && owner2.pendingStart) {
            owner2.lifecycleRegistry.dispatch(LifecycleEvent.ON_START);
            this.this$0.pendingStart = false;
        }
    }
}
