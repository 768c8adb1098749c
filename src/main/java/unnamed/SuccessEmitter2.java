/*
 * Wraps each incoming String in UseCaseResult.Success and passes it to delegate. If delegate
 * suspends, COROUTINE_SUSPENDED is returned so the caller suspends too; otherwise the result is
 * Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuccessEmitter2 implements Transformer {
    public Transformer delegate;

    @Override
    public final Object apply(Object obj, Continuation continuation) {
        String str = (String) obj;
        Object emit = this.delegate.apply(new UseCaseResult.Success(str), continuation);
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
