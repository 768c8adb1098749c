package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** SessionWatcher's work: each session state is handed to the watched component. */
class SessionTask(
    private val watcher: SessionWatcher,
    private val continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        watcher.sessionManager.activeState.collect { active ->
            (watcher.holder.instance() as MonitoredComponent).sessionActive = active
        }
    }
}
