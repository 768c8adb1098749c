package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

/** UpdatePartnerBatteryLevelUseCase's params: the device and its partner's battery level. */
public final class PartnerBatteryLevelParams extends ViennaUseCase.BaseParam {
    public String deviceName;
    public int level;
}
