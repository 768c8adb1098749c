package unnamed

import kotlinx.coroutines.CoroutineScope

/** Watches the app's preferences on the application scope and hands each changed key to its binding (WatchTask 7). */
class PreferenceWatcher(var scope: CoroutineScope) {
    lateinit var binding: (String?) -> Unit
    lateinit var preferences: AppContainer
}
