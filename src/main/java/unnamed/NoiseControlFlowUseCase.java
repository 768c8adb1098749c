/*
 * Flow-based use case. invoke casts its parameter to NoiseControlParam, so any other type throws
 * ClassCastException, and returns a flow whose body is a NoiseControlFlowBody bound to this
 * instance. The tag is the class's simple name prefixed with vienna_.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class NoiseControlFlowUseCase extends FlowViennaUseCase {
    public static final int DEFAULT_LEVEL = 0;

    @Override
    public final String getTag() {
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(NoiseControlFlowUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam baseParam, Continuation continuation) {
        NoiseControlParam param = (NoiseControlParam) baseParam;
        return FlowKt.flow(new NoiseControlFlowBody(this, param, null));
    }
}
