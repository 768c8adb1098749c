package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8 merged suspend lambdas; kind 25 is the event hub's work, launched on the hub's own job: the
 * localized-assets refresh, DeviceTaskCoroutine2's id 25 (the hub is its LocalizedAssetsManager).
 */
class HubTask(
    private val hub: EventHub,
    private val binding: TaskBinding,
    private val continuation: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            25 -> {
                @Suppress("UNCHECKED_CAST")
                (DeviceTaskCoroutine2(hub, binding, null, 25) as suspend (Any?) -> Any?).invoke(scope)
            }
        }
    }
}
