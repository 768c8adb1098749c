/*
 * Suspending lambda that, when invoked, runs one BeatsNotificationHandler2 step on owner chosen by
 * mode: 0 calls createAssociateChannel, 1 createSharingChannel, 2 createBeatsChannel, and any
 * other value awaitDeviceCheck. The scope argument and completion are not used.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class RepositoryRefresher(
    private val owner: BeatsNotificationHandler2,
    completion: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (mode) {
            0 -> BeatsNotificationHandler2.createAssociateChannel(owner)
            1 -> BeatsNotificationHandler2.createSharingChannel(owner)
            2 -> BeatsNotificationHandler2.createBeatsChannel(owner)
            else -> BeatsNotificationHandler2.awaitDeviceCheck(owner)
        }
    }
}
