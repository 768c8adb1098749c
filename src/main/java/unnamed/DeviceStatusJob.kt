package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A notification handler job of the connected device: follows the battery level (BATTERY_LEVEL), each change to NotificationPresenter. */
class DeviceStatusJob(
    completion: Continuation<*>?,
    private val handler: BeatsNotificationHandler2,
    private val device: DeviceWithProperties
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = NotificationPresenter()
        collector.context = handler
        collector.device = device
        DevicePropertyChanges.observe(device.bluetoothAddress, Property.BATTERY_LEVEL).collect(collector)
    }
}
