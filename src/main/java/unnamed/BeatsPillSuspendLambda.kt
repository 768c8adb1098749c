/*
 * Waits two seconds, then reports a partner change to the controller's event handler, labelled
 * only when bytes are given.
 */
package unnamed

import com.apple.beats.BeatsClient
import com.apple.vienna.v4.application.managers.DeviceEventHandler
import kotlinx.coroutines.delay

suspend fun showSecondaryPill(bs: ByteArray?, bh: BeatsControllerImpl, a1: BeatsClient.TwsMode?) {
    delay(2000L)
    val s1 = if (bs != null) "Secondary Pill" else null
    val c: DeviceEventHandler? = bh.eventHandler as DeviceEventHandler?
    if (c != null) {
        // Null mode becomes TWS_MODE_OFF.
        c.onPartnerChanged(a1 ?: BeatsClient.TwsMode.TWS_MODE_OFF, bs, s1, 50, false, 50)
    }
}
