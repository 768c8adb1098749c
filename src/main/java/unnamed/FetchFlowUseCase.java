/*
 * Serves as a flow-returning use case: invoke casts its parameter to UseCaseParam and returns a
 * cold flow whose body is a HrmStateResetCoroutine built from this use case and that parameter, so
 * nothing in it runs until the flow is collected.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FetchFlowUseCase
extends FlowViennaUseCase {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public final String getTag() {
        // The tag joins a fixed prefix to the class's simple name, read through Kotlin reflection.
        return Intrinsics.stringPlus("vienna_", Reflection.getOrCreateKotlinClass(FetchFlowUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam baseParam, Continuation continuation) {
        UseCaseParam useCaseParam = (UseCaseParam) baseParam;
        return FlowKt.flow(new HrmStateResetCoroutine(this, useCaseParam, null));
    }
}
