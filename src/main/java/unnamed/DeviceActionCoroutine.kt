/*
 * Runs one device action per invoke, chosen by the intent fixed at construction. Intents 2 to 6
 * run a check only while the device is connected. Intents 0 and 9 start from a use case flow
 * invoked with null. Intent 7 and the fallback wrap a use case and its params in a block that is
 * turned into a flow. Most branches wait only for the first result, through firstResult.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

// Runs one of several device actions, chosen by intent.
class DeviceActionCoroutine(
    val device: BeatsDeviceLegacy,
    val intent: Int
) : suspend (WorkScope) -> Unit {
    /**
     * Any intent outside 0 to 9, negatives included, reaches the last branch, which queries the
     * connection state for the device's address.
     */
    override suspend fun invoke(scope: WorkScope) {
        when (this.intent) {
            0 -> {
                val flow = UpdateResultFlowUseCase().invoke(null)
                val callback = BeatsDeviceCallback().also { it.device = device }
                // Unlike the other branches, this one collects the whole flow rather than taking
                // its first result, so invoke returns only when the flow ends.
                flow.collect(StateFunction(1).also { it.target = callback })
            }
            1 -> {
                // The flag is cleared before the repository is consulted, so it is cleared even
                // when no transfer controller exists.
                device.clearUnattendedUpdateScheduled()
                val useCase = TransferRequestUseCase()
                // The cast throws ClassCastException if the repository is some other type. A null
                // controller skips the transfer request without error.
                val controller = (useCase.getRepository() as DevicePropertyRepository).transferController
                if (controller != null) {
                    controller.transport.requestTransfer()
                }
            }
            2 -> {
                val tag = device.tag
                // When the device is disconnected, the branch returns before the check use case is
                // created.
                if (!device.isConnected()) return
                val result = ConnectionCheckUseCase().checkConnected()
                val tag2 = device.tag
                result.toString()
            }
            3 -> {
                val tag = device.tag
                if (!device.isConnected()) return
                val result = RepositoryCheckUseCase().execute()
                val tag2 = device.tag
                result.toString()
            }
            4 -> {
                val tag = device.tag
                if (!device.isConnected()) return
                val result = ScheduledUpdateCheckUseCase().execute()
                val tag2 = device.tag
                result.toString()
            }
            5 -> {
                val tag = device.tag
                if (!device.isConnected()) return
                val result = ConnectionCheckUseCase2().checkConnected()
                val tag2 = device.tag
                result.toString()
            }
            6 -> {
                val tag = device.tag
                if (!device.isConnected()) return
                val result = DeviceStatusCheckUseCase().checkConnected()
                val tag2 = device.tag
                result.toString()
            }
            7 -> {
                val useCase = ConnectDeviceUseCase()
                val bluetoothAddress = device.getBluetoothAddress()
                val params = ConnectParams(bluetoothAddress, true)
                // The block gets the device's address with true as its connect params.
                firstResult(flowFrom(DeviceTaskCoroutine(useCase, params, null, 18)))
            }
            8 -> {
                val useCase = DeviceSyncUseCase()
                val property = Property.UNATTENDED_UPDATE_SCHEDULED
                val bluetoothAddress = device.getBluetoothAddress()
                val list = listOf(DeviceProperty(property, bluetoothAddress, true))
                firstResult(useCase.invoke(DeviceSyncParams(properties = list)))
            }
            9 -> {
                val flow = ProbeUseCase().invoke(null)
                val result = firstResult(flow)
                // Only a Fail result goes on to the address check; any other result ends the
                // action here.
                if (result !is UseCaseResult.Fail<*>) return
                // Only this step is given the main dispatcher; the probe before it runs in the
                // caller's context.
                runWithContext(MainDispatcher.instance, BluetoothAddressCheck(device, null, 1))
            }
            else -> {
                val useCase = ConnectionStateUseCase()
                val bluetoothAddress = device.getBluetoothAddress()
                val params = ConnectionStateParams().also { it.address = bluetoothAddress }
                val result = firstResult(flowFrom(ConnectionStateFlowBlock(useCase, params, null)))
                val tag = device.tag
                result.toString()
            }
        }
    }
}
