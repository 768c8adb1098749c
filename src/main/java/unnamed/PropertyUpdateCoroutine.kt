/*
 * Runs an UpdateTask through the store's execute in one of two modes chosen by caseId. Case 0
 * derives a flag from the store's state, while every other case passes both constructor flags
 * straight through.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PropertyUpdateCoroutine(
    private val repository: StateStore,
    private val isEnabled: Boolean,
    private val isForced: Boolean,
    private val callback: Callback,
    private val caseId: Int
) {
    public suspend operator fun invoke(scope: CoroutineScope): Any? {
        if (caseId == 0) {
            // This is true only when enabled and the store is not both active and ready. For
            // example, isActive true, isReady false and isEnabled true give true.
            val active =
                (!this.repository.isActive() || !this.repository.isReady()) && this.isEnabled
            return this.repository.execute(
                this.isForced,
                UpdateTask(active, this.isForced, this.repository, null, this.callback, 0)
            )
        }
        // Any non-zero caseId lands here, passing isEnabled to execute and swapping the flag order
        // for UpdateTask case 1.
        return this.repository.execute(
            this.isEnabled,
            UpdateTask(this.isForced, this.isEnabled, this.repository, null, this.callback, 1)
        )
    }
}
