package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import android.bluetooth.BluetoothAdapter
import host.FakeDevices
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A listening mode the connected headphones report reaches the app's property store through the
 * connection handler the A2DP connect gives their client (BeatsRemoteService block 16). The client
 * itself needs the protocol's native adapter, which this host lacks, so the test makes the handler
 * as block 16 does and reports through it as the client would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ListeningModeReportTest {
    private val repository get() = GlobalContext.get().get<PropertyRepository>(PropertyRepository::class)

    private fun stored(address: String, property: Property) = runBlocking(Dispatchers.IO) { repository.observeDeviceProperty(address, property).first() }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun aReportedListeningModeIsStoredAndTheAppsOwnClickComingBackIsNot() {
        PhoneProcess.start()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01")
        // The app's start resets stored connection states (StartupUseCase, on the main looper): let it find this device first.
        runBlocking(Dispatchers.IO) { ConnectedDeviceUseCase().execute(ConnectedDeviceParams(device.address)) }
        FakeDevices.idleUntil { stored(device.address, Property.CONNECTION_STATE) == ConnectionState.NOT_CONNECTED }
        // Then the headphones connect (what ConnectionStateCheck runs once their client is connected).
        runBlocking(Dispatchers.IO) { ConnectedDeviceUseCase().execute(ConnectedDeviceParams(device.address)) }
        val service = Robolectric.buildService(BeatsRemoteService::class.java).create().get()
        val handler = BeatsRemoteService.createConnectionTask(service, device.address, ConnectionStateCheck(service, device))

        handler.onListeningModeChanged(2)
        FakeDevices.idleUntil { stored(device.address, Property.LISTENING_MODE) == 2 }
        assertEquals(2, stored(device.address, Property.LISTENING_MODE))

        // The app's own click (flagged on the app's side) coming back from the device: the flag is cleared, the mode is left.
        runBlocking(Dispatchers.IO) { repository.saveProperty(DeviceProperty(Property.LISTENING_MODE_CLICKED_ON_APP, device.address, true)).first() }
        handler.onListeningModeChanged(1)
        FakeDevices.idleUntil { stored(device.address, Property.LISTENING_MODE_CLICKED_ON_APP) == false }
        assertEquals(false, stored(device.address, Property.LISTENING_MODE_CLICKED_ON_APP))
        assertEquals(2, stored(device.address, Property.LISTENING_MODE))
    }
}
