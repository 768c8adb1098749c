package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.toList
import kotlin.coroutines.Continuation

/**
 * What follows a cancelled firmware update job (FirmwareUpdateManager.cancelUpdate) for the device
 * at address: kind 2 schedules the update again for a device that is not the current one, kind 3
 * sets the device's firmware update state back to NONE, kind 4 syncs the devices again.
 */
class UpdateStateTask(
    @JvmField val address: String,
    completion: Continuation<Unit>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> RescheduleUpdateUseCase().invoke(null).toList()
            3 -> UpdatePropertiesUseCase().execute(
                UpdatePropertiesParams(
                    properties = listOf(DeviceProperty(Property.FIRMWARE_UPDATE_STATE, address, BeatsDevice.FirmwareUpdateState.NONE))
                )
            ).toList()
            else -> SyncDevicesUseCase().invoke(null).toList()
        }
    }
}
