package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

/**
 * A notification handler job of the connected device: follows whether a firmware update is
 * available for it (UPDATE_STATUS_CHECK) and hands each answer to NotificationToggleStep, which
 * shows the update-available notice or cancels it.
 */
class DeviceUpdateJob(
    completion: Continuation<*>?,
    private val handler: BeatsNotificationHandler2,
    private val device: DeviceWithProperties
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val step = NotificationToggleStep()
        step.host = handler
        step.device = device
        step.bluetoothAddress = device.bluetoothAddress
        DevicePropertyChanges.observe(device.bluetoothAddress, Property.UPDATE_STATUS_CHECK)
            .map { property -> UseCaseResult.Success(property.value as Boolean) }
            .collect(step)
    }
}
