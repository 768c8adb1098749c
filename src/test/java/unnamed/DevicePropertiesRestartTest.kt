/*
 * Stores one connected device through ConnectDeviceUseCase, then stops the global container and
 * runs the application's onCreate again to act as a restart. Reads go through the property
 * repository looked up from the container on every call, so after the restart they reach the store
 * the new container built. The reset of the connection state may finish in the background, so the
 * test polls the store before checking that the state changed while name and battery level did
 * not.
 */
package unnamed

import android.os.Looper
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A device's stored properties outlive a restart of the app, which starts by marking every stored device not connected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DevicePropertiesRestartTest {
    /**
     * Stopping the container after each test lets the next test's process start register a new
     * one.
     */
    @After
    fun stopContainer() {
        GlobalContext.stopKoin()
    }

    private fun stored(): List<DeviceWithProperties> = runBlocking(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        (GlobalContext.get().get<PropertyRepository>(PropertyRepository::class) as DevicePropertyRepository).observeProperties().first() as List<DeviceWithProperties>
    }

    @Test
    fun aConnectedDeviceIsReadBackNotConnectedAfterARestart() {
        val app = PhoneProcess.start() as ViennaApp
        val address = "AA:BB:CC:DD:EE:FF"
        runBlocking(Dispatchers.IO) {
            ConnectDeviceUseCase().connect(ConnectParams(listOf(
                DeviceProperty(Property.CONNECTION_STATE, address, ConnectionState.CONNECTED),
                DeviceProperty(Property.NAME, address, "Studio"),
                DeviceProperty(Property.BATTERY_LEVEL, address, 80)))).first()
        }
        // Checking CONNECTED before the restart means the later NOT_CONNECTED reading shows a
        // change made after this point.
        assertEquals(ConnectionState.CONNECTED, stored().single { it.bluetoothAddress == address }.getValue<ConnectionState>(Property.CONNECTION_STATE))

        // The app starts again: a new container and a new store on the same database file.
        GlobalContext.stopKoin()
        app.onCreate()
        var device = stored().single { it.bluetoothAddress == address }
        // Polls up to 100 times with 20 ms sleeps, about two seconds in all, idling the main
        // looper each round so posted work can run; if the state never changes, the assertion
        // below fails.
        for (i in 0 until 100) {
            if (device.getValue<ConnectionState>(Property.CONNECTION_STATE) == ConnectionState.NOT_CONNECTED) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            device = stored().single { it.bluetoothAddress == address }
        }
        assertEquals(ConnectionState.NOT_CONNECTED, device.getValue<ConnectionState>(Property.CONNECTION_STATE))
        assertEquals("Studio", device.getValue<String>(Property.NAME))
        assertEquals(80, device.getValue<Int>(Property.BATTERY_LEVEL))
    }
}
