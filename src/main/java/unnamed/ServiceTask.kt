package unnamed

import com.apple.vienna.v4.application.managers.ConnectionManager2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8 merged suspend lambdas; kind 16 is ConnectionSupervisor's work: on every device change it
 * marks the session active exactly while a device is connected.
 */
class ServiceTask(
    private val supervisor: ConnectionSupervisor,
    private val continuation: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            16 -> {
                val manager = supervisor.connectionManager as ConnectionManager2
                supervisor.sessionManager.setActive(manager.getConnectedDevice() != null)
                manager.connectionEvents().collect {
                    supervisor.sessionManager.setActive(manager.getConnectedDevice() != null)
                }
            }
        }
    }
}
