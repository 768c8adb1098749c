/*
 * Provides one shared coroutine dispatcher, INSTANCE, which hands every block to a
 * CoroutineScheduler built once from the SchedulerConfig pool sizes, keep-alive and name. dispatch
 * and dispatchYield both call CoroutineScheduler.submit and differ only in the int passed: 6
 * versus 2. close always throws, so the shared scheduler is never shut down through this type.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;
import java.lang.invoke.VarHandle;

public final class DefaultDispatcher extends CoroutineDispatcher {
    public static final DefaultDispatcher INSTANCE;
    public CoroutineScheduler scheduler;

    static {
        int corePoolSize = SchedulerConfig.corePoolSize;
        int maxPoolSize = SchedulerConfig.maxPoolSize;
        long idleWorkerKeepAliveNs = SchedulerConfig.idleWorkerKeepAliveNs;
        String schedulerName = SchedulerConfig.schedulerName;
        DefaultDispatcher dispatcher = new DefaultDispatcher();
        dispatcher.scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
        // The fence orders the scheduler assignment before INSTANCE is written, so code reading
        // INSTANCE finds its scheduler set.
        VarHandle.storeStoreFence();
        INSTANCE = dispatcher;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        CoroutineScheduler.submit(scheduler, block, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        CoroutineScheduler.submit(scheduler, block, 2);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
