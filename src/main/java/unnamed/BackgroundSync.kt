package unnamed

import kotlinx.coroutines.CoroutineScope

/** Owner of the application's background sync scope, a child of the application scope. */
object BackgroundSync {
    lateinit var scope: CoroutineScope
}
