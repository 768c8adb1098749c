package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

/**
 * A notification handler job of the connected device (kind 2): follows whether its low battery
 * was notified (LOW_BATTERY_NOTIFIED, which the battery use case writes) and hands each value to
 * BeatsDeviceStateHandler kind 1, which posts the battery notice when it turns on.
 */
class DeviceSessionJob(
    private val handler: BeatsNotificationHandler2,
    private val device: DeviceWithProperties,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = BeatsDeviceStateHandler(1)
        collector.handler = handler
        collector.device = device
        DevicePropertyChanges.observe(device.bluetoothAddress, Property.LOW_BATTERY_NOTIFIED)
            .map { property -> property.value as Boolean }
            .collect(collector)
    }
}
