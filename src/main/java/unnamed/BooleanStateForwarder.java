/*
 * Turns each connection state into a boolean success result and passes it to the downstream
 * transformer. Disconnected becomes false, while connected or timed out becomes true. Any other
 * state is reported through the logger and yields null instead of Unit.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts ConnectionState to Boolean
 */
public final class BooleanStateForwarder implements Transformer {
    public Transformer downstream;

    @Override
    public Object apply(Object value, Continuation continuation) {
        ConnectionState state = (ConnectionState) value;
        Transformer target = this.downstream;

        if (Intrinsics.areEqual(state, DisconnectedState2.INSTANCE)) {
            Object result = target.apply(new UseCaseResult.Success(false), continuation);
            // A suspended downstream call returns the suspension marker unchanged so the caller's
            // coroutine resumes later; otherwise Unit marks completion.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }

        if (Intrinsics.areEqual(state, ConnectedState2.INSTANCE) || Intrinsics.areEqual(state, OutcomeTimeout.INSTANCE)) {
            Object result = target.apply(new UseCaseResult.Success(true), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }

        Logger3.reportUnexpectedState();
        return null;
    }
}
