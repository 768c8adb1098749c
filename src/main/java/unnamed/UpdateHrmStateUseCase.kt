package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: sends a device's heart-rate sensor state (HRM_STATE) and emits whether it was taken; its body is checkHrmState. */
class UpdateHrmStateUseCase : FlowViennaUseCase<DeviceStateRequest, Any?>() {
    override fun getTag(): String = "vienna_" + UpdateHrmStateUseCase::class.java.simpleName

    override suspend fun invoke(param: DeviceStateRequest): Flow<*> =
        flow<Any?> { checkHrmState(this@UpdateHrmStateUseCase, param) }
}

/** UpdateHrmStateUseCase's params: the device and the heart-rate sensor state to send. */
class DeviceStateRequest(val deviceId: String, val deviceSubId: Int) : ViennaUseCase.BaseParam()
