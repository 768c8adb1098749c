package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The notification handler's first job on a connect (kind 5): the connected address becomes the
 * handler's device address and the last address the settings keep, whose disconnect notice the
 * next disconnect cancels before posting its own.
 */
class AddressSyncJob(
    private val handler: BeatsNotificationHandler2,
    private val address: String,
    private val device: DeviceWithProperties,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.deviceAddress = address
        handler.settingsRepository.setLastAddress(address)
    }
}
