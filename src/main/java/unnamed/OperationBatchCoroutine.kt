/*
 * Replays an array of list operations against a target through ListUpdater, passing each operation
 * its position in the array as the index.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class OperationBatchCoroutine(
    private val operations: Array<ListOperation>,
    private val updater: ListUpdater,
    private val target: UpdateTarget
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every operation, including NO_OP, takes up one position in the batch.
        var index = 0
        for (operation in operations) {
            when (operation) {
                // With [NO_OP, ADD, REMOVE], the add is applied at index 1 and the remove at index
                // 2.
                ListOperation.NO_OP -> {}
                ListOperation.ADD -> updater.applyAdd(target, index)
                ListOperation.REMOVE -> updater.applyRemove(target, index)
            }
            index++
        }
    }
}
