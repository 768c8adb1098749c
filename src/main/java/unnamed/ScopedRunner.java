/*
 * Holds a latest-value reference and a collector scope. runWithDefault wraps block and the runner
 * in a CollectingBlock at Default priority and runs it inside a new coroutine scope, returning
 * that suspending call's result.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function1;

public final class ScopedRunner {
    public AtomicReference latestValue;
    public ResourceScope collector;

    public static Object runWithDefault(ScopedRunner runner, Function1 block, CallerContinuation continuation) {
        RunPriority priority = RunPriority.Default;
        return ScopeBuilders.coroutineScope(new CollectingBlock(priority, runner, block, null), continuation);
    }
}
