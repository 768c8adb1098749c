/*
 * Tracks pauses and stops of every activity against the shared LifecycleCounter. Before each
 * activity is created, it attaches an ActivityCallbacks to it, so both classes update the same
 * counts.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public final class AppLifecycleTracker extends ActivityLifecycleAdapter {
    final LifecycleCounter this$0;

    public AppLifecycleTracker(LifecycleCounter owner) {
        super();
        this.this$0 = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleCounter owner = this.this$0;
        owner.resumedCount = owner.resumedCount - 1;
        LifecycleCounter owner2 = this.this$0;
        if (owner2.resumedCount == 0) {
            Handler handler = owner2.handler;
            // When the last resumed activity pauses, stopRunnable runs after 700 ms unless a
            // resume brings the count back to 1 first and removes it.
            handler.postDelayed(owner2.stopRunnable, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.registerActivityLifecycleCallbacks(new ActivityCallbacks(this.this$0));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LifecycleCounter owner = this.this$0;
        owner.startedCount = owner.startedCount - 1;
        LifecycleCounter owner2 = this.this$0;
        // ON_STOP goes out only when the last started activity stops while pendingResume is set.
        // Setting pendingStart then lets the next first start dispatch ON_START.
        if (owner2.startedCount == 0 && owner2.pendingResume) {
            owner2.lifecycleRegistry.dispatch(LifecycleEvent.ON_STOP);
            this.this$0.pendingStart = true;
        }
    }
}
