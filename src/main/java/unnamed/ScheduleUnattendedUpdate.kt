package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

/**
 * Runs as a suspend lambda; the CoroutineScope argument is never used.
 */
class ScheduleUnattendedUpdate(private val device: BeatsDeviceLegacy) : suspend (CoroutineScope) -> Unit {
    // Marks the device active, then clears its scheduled unattended update flag.
    override suspend fun invoke(scope: CoroutineScope) {
        (UpdateActiveSourceUseCase().execute(ActiveStateParam(device.bluetoothAddress, BeatsDevice.ActiveState.ACTIVE))).first()
        // Only this device's UNATTENDED_UPDATE_SCHEDULED property is touched, and it is always set
        // to false.
        (
            UpdatePropertiesUseCase().execute(
                UpdatePropertiesParams(
                    properties = listOf(
                        DeviceProperty(Property.UNATTENDED_UPDATE_SCHEDULED, device.bluetoothAddress, false)
                    )
                )
            )
        ).first()
        device.tag
    }
}
