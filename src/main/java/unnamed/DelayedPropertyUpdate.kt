/*
 * Sends event on source once rl5.v returns for the configured update delay, then records it on
 * target: mode 0 stores it as primaryEvent, and any other mode stores it as secondaryEvent.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedPropertyUpdate(
    val source: EventSource,
    val event: SourceEvent,
    val target: DeviceConnection,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        rl5.v(DeviceConnectionDefaults.updateDelay)
        source.send(event)
        if (mode == 0) {
            target.primaryEvent = event
        } else {
            target.secondaryEvent = event
        }
    }
}
