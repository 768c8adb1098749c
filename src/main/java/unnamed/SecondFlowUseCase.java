/*
 * Use case whose tag is a fixed prefix plus its simple class name. Invoking it casts the parameter
 * to DeviceStateParam and returns a cold flow built around DevicePropertyUpdater with the integer
 * 9.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Reflection;

public final class SecondFlowUseCase extends FlowViennaUseCase {
    public static final int VERSION = 0;

    @Override
    public final String getTag() {
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(SecondFlowUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam baseParam, kotlin.coroutines.Continuation $completion) {
        return FlowKt.flow(new DevicePropertyUpdater(this, (DeviceStateParam) baseParam, null, 9));
    }
}
