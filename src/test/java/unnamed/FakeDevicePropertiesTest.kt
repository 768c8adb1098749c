package unnamed

import android.os.Looper
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import host.FakeDevices
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A fake device connected from the debug screens is stored in the device property database, and read back after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FakeDevicePropertiesTest {
    @After
    fun tearDown() {
        host.FakeDevices.forget()
    }

    @Suppress("UNCHECKED_CAST")
    private fun stored(): List<DeviceWithProperties> = runBlocking(Dispatchers.IO) {
        (GlobalContext.get().get<PropertyRepository>(PropertyRepository::class) as DevicePropertyRepository).observeProperties().first() as List<DeviceWithProperties>
    }

    @Test
    fun theConnectedFakeDeviceIsStoredAndReadBackAfterARestart() {
        val app = PhoneProcess.start() as ViennaApp
        val connected = connectFakeDevice(app)
        // the store is written in the background: wait until it holds all that is read back
        FakeDevices.idleUntil { stored().single().let { it.getValue<String>(Property.PRODUCT_NAME) != null && it.getValue<Any>(Property.PROTOCOL) != null } }

        // The app starts again: a new container and a new store on the same database file.
        GlobalContext.stopKoin()
        app.onCreate()
        val device = stored().single()
        assertEquals(connected.bluetoothAddress, device.bluetoothAddress)
        assertEquals(device.toString(), "Bravo", device.getValue<String>(Property.NAME))
        assertEquals(connected.productId, device.getValue<Int>(Property.PRODUCT_ID))
        // the product's name, which the automatic-updates card names the device by
        assertEquals("Headphones", device.getValue<String>(Property.PRODUCT_NAME))
        assertEquals(connected.protocol, device.getValue<Any>(Property.PROTOCOL))
        assertTrue(device.getValue<Long>(Property.CREATION_TIMESTAMP)!! > 0)
    }

    @Test
    fun thePersistedFakeDeviceConnectsAgainFromTheStoreAfterARestart() {
        val app = PhoneProcess.start() as ViennaApp
        AppContainer.getInstance(app).preferences.edit().putBoolean("key_debug_persist_fake_device", true).commit()
        val connected = connectFakeDevice(app)

        // A new process: no device in memory, and FirmwareMigration has moved vienna.json into the store.
        GlobalContext.stopKoin()
        val manager = ConnectionManager.getInstance(app) as ConnectionManager2
        manager.activeDevice = null
        ProductCatalog.cache.clear()
        app.deleteFile("vienna.json")
        app.fakeDeviceConnecting = false
        app.onCreate()
        app.connectPersistedFakeDevice()
        for (i in 0 until 200) {
            if (manager.getConnectedDevice() != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val again = manager.getConnectedDevice()!!
        assertEquals(connected.bluetoothAddress, again.bluetoothAddress)
        assertEquals("Bravo", again.deviceName)
        assertEquals(connected.productId, again.productId)
    }

    private fun connectFakeDevice(app: ViennaApp): com.apple.vienna.v4.application.managers.BeatsDeviceApi {
        val connected = FakeDevices.connect(app, "Bravo", 0)
        FakeDevices.idleUntil { stored().any { it.getValue<String>(Property.NAME) == "Bravo" } }
        assertTrue(stored().toString(), stored().any { it.getValue<String>(Property.NAME) == "Bravo" })
        return connected
    }
}
