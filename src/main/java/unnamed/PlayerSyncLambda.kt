/*
 * When enabled and the resolver is active, marks it inactive, pauses the player, then runs
 * DelayedPlayerEnable under AppFlags.instance.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PlayerSyncLambda(
    private val enabled: Boolean,
    private val controller: DisplayModeResolver,
    private val player: ExoPlayer,
    private val delayMillis: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!enabled) return
        val didDisable = controller.active.value
        if (!didDisable) return

        controller.setActive(false)

        (player as PlayerImpl).pause()

        val task = DelayedPlayerEnable(delayMillis, player, controller, null)
        // withContext suspends until the task completes.
        withContext(AppFlags.instance, task)
    }
}
