package unnamed

import com.apple.vienna.v4.application.managers.SessionManager
import kotlinx.coroutines.CoroutineScope

/** Watches the session manager on the application scope and hands its state to the holder's target (SessionTask). */
class SessionWatcher(var scope: CoroutineScope) {
    lateinit var sessionManager: SessionManager
    lateinit var holder: TaggedHolder
}
