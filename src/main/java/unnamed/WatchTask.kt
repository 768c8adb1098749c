package unnamed

import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * R8 merged suspend lambdas; kind 7 is PreferenceWatcher's work: every key that changes in the
 * app's preferences is handed to the watcher's binding, until the scope ends.
 */
class WatchTask(
    private val watcher: PreferenceWatcher,
    private val continuation: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val preferences = watcher.preferences.preferences
                callbackFlow {
                    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> trySend(key) }
                    preferences.registerOnSharedPreferenceChangeListener(listener)
                    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
                }.collect { key -> watcher.binding(key) }
            }
        }
    }
}
