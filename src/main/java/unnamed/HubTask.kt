package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8 merged suspend lambdas; kind 25 is the event hub's work, launched on the hub's own job. What
 * the hub publishes is not in the tree yet (its three injected dependencies are not known), so
 * kind 25 publishes nothing and leaves the dependencies unread.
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
            }
        }
    }
}
