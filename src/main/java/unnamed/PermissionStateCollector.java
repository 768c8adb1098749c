/*
 * Maps connection events to use-case results for the downstream collector. Disconnected becomes
 * Fail(false), and timeout or connected becomes Success(true). Any other event is logged and not
 * forwarded.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionStateCollector implements Transformer {
    public Transformer downstream;

    @Override
    public final Object apply(Object value, Continuation continuation) {
        // A value that is not a CollectEvent throws ClassCastException here.
        CollectEvent capturedValue = (CollectEvent) value;
        Transformer collector = downstream;

        if (Intrinsics.areEqual(capturedValue, DisconnectedState2.INSTANCE)) {
            Object result = collector.apply(new UseCaseResult.Fail<>(Boolean.FALSE), continuation);
            // The suspension marker is passed up so the caller suspends. Otherwise Unit.INSTANCE signals
            // completion.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }

        } else {
            // A timeout is reported as success, the same as a connected event.
            if (Intrinsics.areEqual(capturedValue, OutcomeTimeout.INSTANCE)
                    || Intrinsics.areEqual(capturedValue, ConnectedState2.INSTANCE)) {
                Object result = collector
                        .apply(new UseCaseResult.Success<>(Boolean.TRUE), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }

            } else {
                Logger3.logUnexpected();

                // Returns null rather than Unit, so this path differs from the forwarded ones.
                return null;
            }
        }
        return Unit.INSTANCE;
    }
}
