/*
 * Kotlin no-argument function that posts a DelayedStopTask carrying the stored state to the
 * service's main handler with zero delay, so the stop runs later on that handler's thread instead
 * of inside invoke.
 */
package unnamed;

import android.os.Handler;

import com.apple.vienna.v4.interaction.system.services.MuteStateService;

import java.lang.invoke.VarHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MuteStateAction implements Function0 {
    public MuteStateService service;
    public int state;

    @Override
    public final Object invoke() {
        MuteStateService muteStateService = this.service;
        int state = this.state;

        Handler handler = muteStateService.mainHandler;
        DelayedStopTask task = new DelayedStopTask(1);
        task.service = muteStateService;
        task.serviceId = state;
        VarHandle.storeStoreFence();
        handler.postDelayed(task, 0L);

        return Unit.INSTANCE;
    }
}
