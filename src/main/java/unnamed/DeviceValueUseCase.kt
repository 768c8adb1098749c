package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** v5 use case: stores the volume a device reports (PRIMARY_VOLUME); its body is ActionLambda kind 16, which ConnectionTask kind 2 runs. */
class DeviceValueUseCase : ViennaUseCase<DeviceValueParams, Any?>() {
    override fun getTag(): String = "vienna_" + DeviceValueUseCase::class.java.simpleName
}

/** DeviceValueUseCase's params: the device and its volume. */
class DeviceValueParams(val address: String, val value: Int) : ViennaUseCase.BaseParam()
