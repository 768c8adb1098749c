package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import java.util.TimerTask

/**
 * R8 merged timer tasks; kind 4 runs 3 s after the app went to the background with a downloaded
 * app update: it asks the app's pendingUpdate (Play's update manager) to install it, as Play's
 * in-app update installs a downloaded update while the app is in the background.
 */
class AppTimerTask(private val kind: Int, private val target: Any?) : TimerTask() {
    override fun run() {
        when (kind) {
            4 -> (target as ViennaApp).pendingUpdate?.completeUpdate()
        }
    }
}
