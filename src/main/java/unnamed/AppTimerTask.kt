package unnamed

import android.os.Handler
import android.os.Looper
import com.apple.vienna.v4.application.general.ViennaApp
import java.util.TimerTask

/**
 * R8 merged timer tasks; kind 4 offers the downloaded app update (the app's pendingUpdate) on the
 * main thread once the timer fires.
 */
class AppTimerTask(private val kind: Int, private val target: Any?) : TimerTask() {
    override fun run() {
        when (kind) {
            4 -> {
                val app = target as ViennaApp
                Handler(Looper.getMainLooper()).post { app.pendingUpdate?.process() }
            }
        }
    }
}
