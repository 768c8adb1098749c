/*
 * A flow-returning use case. Its invoke builds a DevicePropertyUpdater around this use case and
 * the parameter, then wraps it with DefaultValuesFactory.createFlow. Its tag is derived from the
 * runtime class name.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class FlowUseCaseImpl extends FlowViennaUseCase {
    public static final int stability;

    static {
        stability = 0;
    }

    @Override
    public final String getTag() {
        // Produces "vienna_" followed by the Kotlin simple class name, for example
        // vienna_FlowUseCaseImpl.
        return StringHelper.concat("vienna_", Reflection.getOrCreateKotlinClass(FlowUseCaseImpl.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam param, kotlin.coroutines.Continuation continuation) {
        // param must be a ForwardFlag, otherwise a ClassCastException is thrown. The continuation
        // is not used, and the flow is returned without suspending.
        return DefaultValuesFactory.createFlow(new DevicePropertyUpdater(
            FlowUseCaseImpl.this,
            (ForwardFlag) param,
            null,
            11
        ));
    }
}
