package unnamed

import com.apple.vienna.v5.data.database.Property
import java.util.TimerTask
import kotlinx.coroutines.runBlocking

/**
 * A delayed property write (kind 0, DeviceUpdateCoroutine): when the timer fires it runs the
 * write on the timer's thread, unless a newer write for the same name cancelled it first.
 */
class PropertyTimerTask(val write: DeviceSettingInvoker, val name: Property, val kind: Int) : TimerTask() {
    override fun run() {
        runBlocking { write() }
    }
}
