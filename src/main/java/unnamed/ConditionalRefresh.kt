/*
 * Runs a ConditionalRefreshAction on the supplied coroutine context and passes it the
 * constructor's repository, flags and predicate unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class ConditionalRefresh(
    private val dispatcher: CoroutineContext,
    private val repository: Database,
    private val forceRefresh: Boolean,
    private val notify: Boolean,
    private val predicate: Callback?,
) {
    suspend fun run(): Any? = withContext(dispatcher) {
        // Each call to run builds a fresh action with no continuation and returns whatever that
        // action returns.
        ConditionalRefreshAction(
            repository = repository,
            forceRefresh = forceRefresh,
            notify = notify,
            predicate = predicate,
            continuation = null,
        ).invoke()
    }
}
