package unnamed;

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Reflection;

/** v5 use case: stores a device's update status (UPDATE_STATUS); its body is DevicePropertyUpdater's update-status default (UnattendedUpdateReset runs it as kind 29). */
public final class UpdateStatusUseCase extends FlowViennaUseCase {
    @Override
    public final String getTag() {
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(UpdateStatusUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam baseParam, kotlin.coroutines.Continuation $completion) {
        return FlowKt.flow(new DevicePropertyUpdater(this, (DeviceUpdateParam) baseParam, null, 29));
    }
}
