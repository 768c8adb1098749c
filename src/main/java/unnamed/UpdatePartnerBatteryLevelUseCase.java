/*
 * Builds a cold flow around DevicePropertyUpdater, so nothing is stored until a collector collects
 * the returned flow; the tag names the use case in logs.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Reflection;

/** v5 use case: stores the partner's battery level (PARTNER_BATTERY_LEVEL); its body is DevicePropertyUpdater kind 24. */
public final class UpdatePartnerBatteryLevelUseCase extends FlowViennaUseCase {
    @Override
    public final String getTag() {
        // The result is "vienna_" followed by the class's simple name, giving
        // vienna_UpdatePartnerBatteryLevelUseCase.
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(UpdatePartnerBatteryLevelUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam baseParam, kotlin.coroutines.Continuation $completion) {
        // The cast throws ClassCastException for any params other than PartnerBatteryLevelParams.
        return FlowKt.flow(new DevicePropertyUpdater(this, (PartnerBatteryLevelParams) baseParam, null, 24));
    }
}
