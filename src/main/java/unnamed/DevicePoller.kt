package unnamed

import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

/**
 * While the app is in the background with a device connected, asks the device for its battery
 * level once a minute, so the battery shown elsewhere (widgets, notifications) stays current.
 */
object DevicePoller {
    private var timer: Timer? = null

    @JvmStatic
    @Synchronized
    fun start(device: BeatsDeviceApi) {
        timer?.cancel()
        timer = fixedRateTimer("DevicePoller", true, 0L, 60_000L) { device.retrieveBatteryLevel() }
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        timer?.cancel()
        timer = null
    }
}
