package unnamed

import com.apple.vienna.v4.application.managers.ManagerResources
import com.apple.vienna.v4.application.managers.SessionManager
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the connection manager's device changes on the application scope and keeps the
 * session manager's state: a session is active while a device is connected (ServiceTask 16).
 */
class ConnectionSupervisor(var scope: CoroutineScope) {
    lateinit var connectionManager: ConnectionManagerHandle
    lateinit var resources: ManagerResources
    lateinit var preferences: AppContainer
    lateinit var sessionManager: SessionManager
    var tag: String = ""
}
