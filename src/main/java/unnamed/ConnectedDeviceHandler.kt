package unnamed

import android.content.Context
import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the v5 notification handler (BeatsNotificationHandler2): it follows the connected
 * device, which DeviceCollector reports through onDeviceConnected and onDeviceDisconnected, and
 * keeps the device the last connect reported in currentDevice. (The first commit names this base
 * BatteryNotificationHandler, a name the built collector holds; DeviceConnectionHandler is the
 * BeatsDeviceBridge subclass that BeatsConnector and DeviceReconnectCoroutine take.)
 */
abstract class ConnectedDeviceHandler(val coroutineScope: CoroutineScope) {
    var currentDevice: DeviceWithProperties? = null

    /** The log tag: "vienna_" and the handler's class name. */
    @JvmField
    val tag: String = "vienna_" + javaClass.simpleName

    /** The application; the legacy device wrappers the handler makes are given it. */
    lateinit var appContext: Context

    abstract fun onDeviceConnected(context: CoroutineContext, device: DeviceWithProperties)

    abstract fun onDeviceDisconnected()
}
