package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A notification handler job of the connected device: HrmStateUpdater follows the heart-rate sensor state (HRM_STATE), each change to BeatsDeviceStateHandler kind 0. */
class DeviceStateJob(
    completion: Continuation<*>?,
    private val handler: BeatsNotificationHandler2,
    private val device: DeviceWithProperties
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HrmStateUpdater(device, handler).run()
    }
}
