/*
 * Maps each collected device state to a UseCaseResult and emits it to collector. The disconnected
 * state becomes Fail(-1), while the timeout and connected states become Success with CLR converted
 * by Utils.roundToInt. Any other state calls noWhenBranchMatched and returns null.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ResultMapper implements Transformer {
    public float CLR;
    public Transformer collector;

    @Override
    public final Object apply(Object obj, kotlin.coroutines.Continuation continuation) {
        Object obj2;
        CollectEvent devicePropertyState = (CollectEvent) obj;
        Transformer flowCollector = this.collector;
        if (Intrinsics.areEqual(devicePropertyState, DisconnectedState2.INSTANCE)) {
            // Timeout counts as success in this mapping.
            obj2 = new UseCaseResult.Fail(new Integer(-1));
        } else {
            if (!Intrinsics.areEqual(devicePropertyState, OutcomeTimeout.INSTANCE)
                    && !Intrinsics.areEqual(devicePropertyState, ConnectedState2.INSTANCE)) {
                Logger3.noWhenBranchMatched();
                return null;
            }
            // The current CLR is read at emit time, so its value when each state arrives decides
            // the result.
            int i = Utils.roundToInt(this.CLR);
            obj2 = new UseCaseResult.Success(new Integer(i));
        }
        Object emit = flowCollector.apply(obj2, continuation);
        // A suspended downstream emit passes COROUTINE_SUSPENDED back so the caller suspends.
        // Otherwise the call completes with Unit.
        if (emit == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
