package unnamed

import android.content.Context
import com.apple.vienna.v4.application.managers.ConnectionManager2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Connects the fake device the debug settings kept (key_debug_persist_fake_device_address) when
 * the app starts: the stored device with that address goes through the fake-device connect,
 * which wraps it in a SingleDevice run by the app's fake controller. An address the catalogue no
 * longer holds connects nothing.
 */
class FakeDeviceConnectTask(
    private val manager: ConnectionManager2,
    private val context: Context,
    private val address: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val catalog = DeviceCatalog.create(context)
        val device = catalog.getDevice(address) ?: return
        val event = ActionEvent(
            address, device.productId, device.deviceName, device.deviceColor, device.firmwareVersion,
            true, null, -1, device.type, device.batteryLevel, device.productName
        )
        DeviceConnector(context, manager, catalog).connect(event)
    }
}
