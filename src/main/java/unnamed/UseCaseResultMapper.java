/*
 * Turns each connection event into a UseCaseResult and passes it to the downstream transformer.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import kotlin.jvm.internal.Intrinsics;

public final class UseCaseResultMapper implements Transformer {
    public Transformer downstream;

    @Override
    public final Object apply(Object obj, Continuation continuation) {
        Object result;
        CollectEvent collectEvent = (CollectEvent) obj;
        Transformer transformer = this.downstream;
        // A disconnected event becomes Fail(false).
        if (Intrinsics.areEqual(collectEvent, DisconnectedState2.INSTANCE)) {
            UseCaseResult.Fail fail = new UseCaseResult.Fail(Boolean.FALSE);
            result = transformer.apply(fail, continuation);
            // A suspension marker from downstream is passed back up so the caller suspends too;
            // otherwise the mapping finishes with Unit.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            // Connected and timeout events both become Success(true). Any other event goes to
            // noBranchMatched and returns null without calling downstream.
            if (!Intrinsics.areEqual(collectEvent, ConnectedState2.INSTANCE)) {
                if (!Intrinsics.areEqual(collectEvent, OutcomeTimeout.INSTANCE)) {
                    Logger3.noBranchMatched();
                    return null;
                }
            }
            UseCaseResult.Success success = new UseCaseResult.Success(Boolean.TRUE);
            result = transformer.apply(success, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
