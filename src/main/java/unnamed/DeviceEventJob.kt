package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A notification handler job of the connected device: FirmwareUpdateCheck combines the device's
 * firmware update type with whether its source has just come back active (DeviceAddressUseCase)
 * and hands both to ConnectDeviceAction, which shows the device's notice on that return.
 */
class DeviceEventJob(
    completion: Continuation<*>?,
    private val handler: BeatsNotificationHandler2,
    private val device: DeviceWithProperties
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FirmwareUpdateCheck(handler, device).invoke(scope)
    }
}
