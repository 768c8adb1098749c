/*
 * Records wall-clock times on resume and pause and, on each pause, sends one ACTION / SCREEN_TIME
 * analytics event if the subclass's screen name is non-empty. That event carries the name and the
 * elapsed milliseconds as a "duration" parameter. onCreate must run before onPause, because the
 * event builder is created there and onPause throws without it. onResume also launches a coroutine
 * on the IO dispatcher in this owner's lifecycle scope. The constructor builds the lazy value in
 * synchronized mode.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import android.os.Bundle;

import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import java.lang.invoke.VarHandle;
import java.util.Date;

public abstract class AnalyticsBaseFragment extends BaseUpdateActivity implements Authenticator {
    public long resumeTime;
    public AnalyticsEventBuilder analyticsBuilder;
    public long pauseTime = 1L;
    public final Lazy lazyValue;

    public AnalyticsBaseFragment() {
        LazyMode mode = LazyMode.SYNCHRONIZED;
        IndexedInitializer initializer = new IndexedInitializer(7);
        VarHandle.storeStoreFence();
        this.lazyValue = LazyFactory.lazy(mode, initializer);
    }

    /**
     * Returning an empty string suppresses the screen-time event in onPause.
     */
    public abstract String screenName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new builder per creation; onPause reuses it for every pause and overwrites each field
        // before sending.
        this.analyticsBuilder = new AnalyticsEventBuilder();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pauseTime = new Date().getTime();
        if (this.screenName().length() > 0) {
            // Resumed at 10000 ms and paused at 13500 ms gives 3500, sent as "3500". Without a
            // prior onResume, resumeTime is 0, so the duration equals the pause timestamp.
            final long duration = this.pauseTime - this.resumeTime;
            final AnalyticsEventBuilder analyticsBuilder = this.analyticsBuilder;
            // Reaching onPause before onCreate leaves the builder null, and this throws instead of
            // sending.
            if (analyticsBuilder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_analyticsBuilder");
                throw null;
            }
            final ViennaAnalytics.Category action = ViennaAnalytics.Category.ACTION;
            // Each getClass call throws a NullPointerException on a null value before it is
            // stored.
            action.getClass();
            analyticsBuilder.category = action;
            final ViennaAnalytics.Feature screenTime = ViennaAnalytics.Feature.SCREEN_TIME;
            screenTime.getClass();
            analyticsBuilder.eventName = screenTime;
            final String screenName = this.screenName();
            screenName.getClass();
            analyticsBuilder.value = screenName;
            final AnalyticsParams params = AnalyticsUtils.params();
            final String value = String.valueOf(duration);
            value.getClass();
            params.entries.put("duration", value);
            analyticsBuilder.params = params.build();
            analyticsBuilder.build().send();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeTime = new Date().getTime();
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        TaskDispatcher defaultDispatcher = DispatcherDefaults.DEFAULT;
        // The coroutine is launched in this owner's lifecycle scope, on the IO dispatcher rather
        // than the main thread.
        CoroutineLauncher.launch(scope, Dispatchers.getIO(), null, new DeviceTaskCoroutine(this, null, 4), 2);
    }
}
