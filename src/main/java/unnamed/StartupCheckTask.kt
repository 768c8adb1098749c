package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs, in order, the startup checks that still have work to do after an app update. */
class StartupCheckTask(private val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val checks = listOf(StartupChecks.primaryCheck.value, StartupChecks.secondaryCheck.value, StartupChecks.tertiaryCheck.value)
        for (check in checks) {
            if (check.isEnabled()) {
                check.resolve()
            }
        }
    }
}
