package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A notification handler job of the connected device: follows the buds' battery information (BEATS_INFO), each change to BeatsNotificationHandler. */
class DeviceWatchJob(
    completion: Continuation<*>?,
    private val handler: BeatsNotificationHandler2,
    private val device: DeviceWithProperties
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = BeatsNotificationHandler()
        collector.handler = handler
        collector.device = device
        DevicePropertyChanges.observe(device.bluetoothAddress, Property.BEATS_INFO).collect(collector)
    }
}
