package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores a device's battery level and charging state (its body is BatteryStatusCoroutine). */
class DeviceUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + DeviceUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> =
        flow(BatteryStatusCoroutine(this, param as BatteryState2))
}

/** DeviceUseCase's params: the device, its battery level and whether it is charging. */
class BatteryState2(val deviceId: String?, val batteryLevel: Int, val charging: Boolean) : ViennaUseCase.BaseParam()
