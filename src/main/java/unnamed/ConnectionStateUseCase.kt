package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores a device's firmware update state (its body is FirmwareStateWriteCoroutine). */
class ConnectionStateUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + ConnectionStateUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> =
        flow(FirmwareStateWriteCoroutine(this, param as ConnectionStateParams))
}

/** ConnectionStateUseCase's params: the device and the firmware update state FirmwareStateWriteCoroutine stores. */
class ConnectionStateParams(val address: String, val value: BeatsDevice.FirmwareUpdateState) : ViennaUseCase.BaseParam()
