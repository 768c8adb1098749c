/*
 * Flow use case whose tag is its simple class name after a fixed prefix. invoke wraps
 * PartnerDeviceSaveCoroutine, given this use case and the input, in a flow, so nothing runs until
 * the flow is collected.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class ViennaParamUseCase extends FlowViennaUseCase {

    public static final int INITIAL_STATE = 0;

    @Override
    public String getTag() {
        return StringUtils.withPrefix("vienna_", Reflection.getOrCreateKotlinClass(ViennaParamUseCase.class).getSimpleName());
    }

    @Override
    public Object invoke(ViennaUseCase.BaseParam paramArg,
                         Continuation continuation) {
        // The parameter must be a ParamUseCaseInput, or the cast throws ClassCastException.
        ParamUseCaseInput safeParam = (ParamUseCaseInput) paramArg;
        return FlowKt.flow(new PartnerDeviceSaveCoroutine(this, safeParam, null));
    }
}
