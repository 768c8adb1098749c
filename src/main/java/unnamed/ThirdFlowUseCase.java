/*
 * Use case whose tag is a fixed prefix plus its simple class name. Invoking it casts the parameter
 * to BluetoothVersionParam and returns a cold flow built around DevicePropertyUpdater with the
 * integer 15.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Reflection;

public final class ThirdFlowUseCase extends FlowViennaUseCase {
    public static final int VERSION = 0;

    @Override
    public final String getTag() {
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(ThirdFlowUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam baseParam, kotlin.coroutines.Continuation $completion) {
        return FlowKt.flow(new DevicePropertyUpdater(this, (BluetoothVersionParam) baseParam, null, 15));
    }
}
