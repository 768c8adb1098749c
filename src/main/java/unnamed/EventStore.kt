package unnamed

import kotlinx.coroutines.CoroutineScope

/** Owner of the application's event scope, a child of the application scope. */
object EventStore {
    lateinit var scope: CoroutineScope
}
