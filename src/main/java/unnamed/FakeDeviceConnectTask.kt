package unnamed

import android.content.Context
import com.apple.beats.BeatsBase
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v5.data.database.Property
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Connects the fake device the debug settings kept (key_debug_persist_fake_device_address) when
 * the app starts: DeviceRefreshLambda puts the stored device with that address through the
 * fake-device connect, which wraps it in a SingleDevice run by the app's fake controller, and
 * clears the app's fakeDeviceConnecting when it ends. The device is taken from the
 * catalogue (vienna.json) or, once FirmwareMigration has moved vienna.json into the v5 store, from
 * its records there (name, product, firmware version, protocol). An address neither holds connects
 * nothing.
 */
class FakeDeviceConnectTask(
    private val manager: ConnectionManager2,
    private val context: Context,
    private val address: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val catalog = DeviceCatalog.create(context)
        if (catalog.getDevice(address) == null) run {
            val stored = GetDeviceWithPropertiesUseCase().executeWithParams(DeviceIdParams(address)) ?: return@run
            val protocol = stored.getValue<BeatsBase.AdapterType>(Property.PROTOCOL) ?: return@run
            val firmwareVersion = stored.getValue<String>(Property.FIRMWARE_VERSION)
            val kept = BeatsDevice(
                stored.getValue(Property.PRODUCT_ID, 0), stored.getValue<String>(Property.NAME), address, null, null, null,
                firmwareVersion, firmwareVersion, stored.getValue(Property.COLOR, -1), protocol, ArrayList<Any>(), ArrayList<Any>()
            )
            stored.getValue<Int>(Property.BATTERY_LEVEL)?.let { kept.setBatteryLevel(it) }
            synchronized(catalog.catalog.lock) {
                ProductCatalog.cache[address] = kept
            }
        }
        DeviceRefreshLambda(manager, context as ViennaApp, address)(scope)
    }
}
