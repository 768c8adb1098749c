package unnamed

import com.apple.beats.BeatsClient
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** v5 use case: stores a device's partner mode (PartnerModeCheck is its body, PartnerModeUpdater runs it). */
class SetPartnerModeUseCase : ViennaUseCase<SetPartnerModeParams, Boolean>() {
    override fun getTag(): String = "vienna_" + SetPartnerModeUseCase::class.java.simpleName
}

/** Request of SetPartnerModeUseCase: the device's Bluetooth address and the partner mode to store. */
class SetPartnerModeParams(val address: String, val value: BeatsClient.TwsMode) : ViennaUseCase.BaseParam()
