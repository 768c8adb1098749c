package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** v5 use case: stores how a device's firmware update is installed; the first commit's DeviceStatusFlowUseCase (its body is DevicePropertyUpdater kind 14). */
typealias UpdateFirmwareUpdateTypeUseCase = DeviceStatusFlowUseCase

/** The FIRMWARE_UPDATE_TYPE write's params: the device and its update type (the first commit's FirmwareUpdateParam). */
typealias FirmwareUpdateTypeParams = FirmwareUpdateParam

/** Hands each answer of the FIRMWARE_UPDATE_TYPE write on to the use case's collector; kind 14 also gives it the use case and params. */
class FirmwareUpdateTypeResultCollector : FlowCollector<Any?> {
    lateinit var downstream: FlowCollector<Any?>
    lateinit var useCase: UpdateFirmwareUpdateTypeUseCase
    lateinit var params: FirmwareUpdateTypeParams

    override suspend fun emit(value: Any?) = downstream.emit(value)
}
