package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector

/** v5 use case: stores how a device's firmware update is installed (its body is DevicePropertyUpdater kind 14). */
class UpdateFirmwareUpdateTypeUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + UpdateFirmwareUpdateTypeUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> =
        flow<Any?>(DevicePropertyUpdater(this, param as FirmwareUpdateTypeParams, null, 14))
}

/** The FIRMWARE_UPDATE_TYPE write's params: the device and its update type. */
class FirmwareUpdateTypeParams(val deviceName: String, val updateType: FirmwareUpdateType) : ViennaUseCase.BaseParam()

/** Hands each answer of the FIRMWARE_UPDATE_TYPE write on to the use case's collector; kind 14 also gives it the use case and params. */
class FirmwareUpdateTypeResultCollector : FlowCollector<Any?> {
    lateinit var downstream: FlowCollector<Any?>
    lateinit var useCase: UpdateFirmwareUpdateTypeUseCase
    lateinit var params: FirmwareUpdateTypeParams

    override suspend fun emit(value: Any?) = downstream.emit(value)
}
