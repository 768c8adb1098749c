package unnamed;

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;

/**
 * Converts each mute state into a boolean success result and forwards it downstream.
 */
public final class MuteStateCollector implements ValueCollector {
    public ValueCollector downstream;

    @Override
    public final Object emit(Object value, SuspendContinuation continuation) {
        MuteState state = (MuteState) value;
        UseCaseResult.Success<Boolean> result;
        ValueCollector downstream = this.downstream;
        // The "off" state maps to false, both "on" states map to true.
        if (Checks.areEqual(state, MuteStateOff.INSTANCE)) {
            result = new UseCaseResult.Success<>(Boolean.FALSE);
        } else if (Checks.areEqual(state, MuteStateOn.INSTANCE) || Checks.areEqual(state, MuteStateOnPartial.INSTANCE)) {
            result = new UseCaseResult.Success<>(Boolean.TRUE);
        } else {
            // Any state other than the three known ones goes to noWhenBranchMatched, and nothing
            // is emitted.
            Logger3.noWhenBranchMatched();
            return null;
        }
        // The suspension marker is passed back unchanged so the caller suspends. Any other
        // downstream result becomes unit.
        Object emit = downstream.emit(result, continuation);
        return emit == CoroutineState.COROUTINE_SUSPENDED ? emit : UnitValue.INSTANCE;
    }
}
