/*
 * The status write always runs and is awaited first. The reset that follows sets
 * FIRMWARE_UPDATE_STATE to NONE on the device's property object, then writes the same state
 * through a second use case flow, and finally clears the scheduled flag.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

// Sends the update state; for variant 2 with state 0 it also resets the firmware update state
// and clears a scheduled unattended update.
class UnattendedUpdateReset(
    val discriminator: Int,
    val variant: Int,
    val device: BeatsDeviceLegacy
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val useCase = UpdateStatusUseCase()
        val bluetoothAddress = device.getBluetoothAddress()
        val params = DeviceUpdateParam().also { it.bluetoothAddress = bluetoothAddress; it.updateStatus = this.discriminator }
        flow<Any?>(DevicePropertyUpdater(useCase, params, null, 29)).first()

        // Example: variant 2 with discriminator 0 continues. Variant 2 with discriminator 1, or
        // variant 1 with 0, returns right after the status write.
        if (this.variant != 2 || this.discriminator != 0) return
        val tag = device.tag
        val deviceWithProperties = device.getDeviceWithProperties()
        val property = Property.FIRMWARE_UPDATE_STATE
        val b1 = BeatsDevice.FirmwareUpdateState.NONE
        deviceWithProperties.updateProperty(property, b1)
        val writeUseCase = ConnectionStateUseCase()
        val bluetoothAddress2 = device.getBluetoothAddress()
        val f = ConnectionStateParams(bluetoothAddress2, b1)
        flow(FirmwareStateWriteCoroutine(writeUseCase, f)).first()

        // The flag is cleared only when it is set, so the call is skipped for devices without a
        // scheduled update.
        if (device.isUnattendedUpdateScheduled()) {
            val tag2 = device.tag
            device.clearUnattendedUpdateScheduled()
        }
    }
}
