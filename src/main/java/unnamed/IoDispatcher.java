/*
 * Singleton coroutine dispatcher and Executor that forwards all work to a parallelism-limited view
 * of SharedScheduler, names itself Dispatchers.IO and refuses close.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.Executor;

public final class IoDispatcher extends CoroutineDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final Resolved dispatcher;

    static {
        SharedScheduler scheduler = SharedScheduler.INSTANCE;
        int defaultParallelism = SystemLimits.availableProcessors;
        // The limit comes from the kotlinx.coroutines.io.parallelism property and defaults to the
        // larger of 64 and the processor count: 8 processors give 64, 96 give 96.
        dispatcher = scheduler.limitParallelism(ViewFinder.readIntProperty("kotlinx.coroutines.io.parallelism", 64 < defaultParallelism ? defaultParallelism : 64, 12));
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        dispatcher.dispatchYield(context, block);
    }

    @Override
    public void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public void execute(Runnable command) {
        // Plain Executor calls go through dispatch with an empty context.
        dispatch(EmptyContext.INSTANCE, command);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
