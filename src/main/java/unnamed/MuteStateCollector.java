/*
 * Maps each mute state to a success result holding a boolean and forwards it to the downstream
 * collector.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class MuteStateCollector implements FlowCollector {
    /**
     * Must be set before the first emit.
     */
    public FlowCollector downstream;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        MuteState state = (MuteState) value;
        UseCaseResult.Success<Boolean> result;
        FlowCollector downstream = this.downstream;
        // The "off" state maps to false, both "on" states map to true.
        if (Intrinsics.areEqual(state, MuteStateOff.INSTANCE)) {
            result = new UseCaseResult.Success<>(Boolean.FALSE);
        } else if (Intrinsics.areEqual(state, MuteStateOn.INSTANCE) || Intrinsics.areEqual(state, MuteStateOnPartial.INSTANCE)) {
            result = new UseCaseResult.Success<>(Boolean.TRUE);
        } else {
            // A state that matches none of the three, null included, returns null and forwards
            // nothing.
            Logger3.noWhenBranchMatched();
            return null;
        }
        Object emit = downstream.emit(result, continuation);
        // Passes the suspension marker back up when downstream suspends, so the caller suspends
        // too; otherwise it reports Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
