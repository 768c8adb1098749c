package unnamed

import android.content.res.Configuration
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Publishes a configuration change the application received to ConfigurationChanges (publishConfiguration). */
class ConfigurationChangeTask(
    private val configuration: Configuration,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        publishConfiguration(configuration)
    }
}
