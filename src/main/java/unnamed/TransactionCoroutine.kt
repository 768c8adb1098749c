package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the [callback] from a coroutine. [runInTransaction] first requires the scope's context to
 * carry a [TransactionElement].
 */
public class TransactionCoroutine(private val callback: Callback) {

    /**
     * Calls the callback with no check on the coroutine context.
     */
    suspend fun run(): Any? {
        return callback.call()
    }

    suspend fun runInTransaction(scope: CoroutineScope): Any? {
        // Throws before the callback runs, so it never executes outside a transaction.
        if (scope.coroutineContext[TransactionElement.Key] == null) {
            throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
        }
        return callback.call()
    }
}
