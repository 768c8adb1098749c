package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

// Sends the update state; for variant 2 with state 0 it also resets the firmware update state
// and clears a scheduled unattended update.
class UnattendedUpdateReset(
    val discriminator: Int,
    val variant: Int,
    val device: BeatsDeviceLegacy
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(scope: WorkScope) {
        val useCase = DeviceUpdateUseCase()
        val bluetoothAddress = device.getBluetoothAddress()
        val params = DeviceUpdateParam().also { it.bluetoothAddress = bluetoothAddress; it.state = this.discriminator }
        // The update state is sent for every variant and discriminator, before the reset condition
        // below is checked.
        firstResult(flowFrom(DeviceTaskCoroutine(useCase, params, null, 29)))

        // The reset runs only when variant is 2 and discriminator is 0 together.
        if (this.variant != 2 || this.discriminator != 0) return
        val tag = device.tag
        val deviceWithProperties = device.getDeviceWithProperties()
        val property = Property.FIRMWARE_UPDATE_STATE
        val b1 = BeatsDevice.FirmwareUpdateState.NONE
        // NONE goes onto the device's property set first, then the same value is written through
        // the use case.
        deviceWithProperties.updateProperty(property, b1)
        val writeUseCase = FirmwareStateWriteUseCase()
        val bluetoothAddress2 = device.getBluetoothAddress()
        val f = FirmwareStateParams(bluetoothAddress2, b1)
        firstResult(flowFrom(FirmwareStateWriteCoroutine(writeUseCase, f, null)))

        if (device.isUnattendedUpdateScheduled()) {
            val tag2 = device.tag
            device.clearUnattendedUpdateScheduled()
        }
    }
}
