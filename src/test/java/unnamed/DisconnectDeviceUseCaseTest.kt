/*
 * One shared helper stores a device with a name and a given connection state through
 * ConnectDeviceUseCase. It then runs DisconnectDeviceUseCase for that address, requires a Success
 * result, and returns the device as read back from the global container's property repository. The
 * two tests differ only in the starting state and the address. Each test starts the app process
 * first, so the container exists when the helper looks it up.
 */
package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The v5 disconnect: a device stored as connected is marked not connected with its time; one already not connected is left as it is. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DisconnectDeviceUseCaseTest {
    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    /**
     * Everything runs inside runBlocking on the IO dispatcher, and each flow's first value is
     * awaited before the next step starts. The disconnect therefore sees the stored state, and the
     * final read sees the disconnect's result.
     */
    private fun disconnect(address: String, state: ConnectionState): DeviceWithProperties = runBlocking(Dispatchers.IO) {
        ConnectDeviceUseCase().connect(ConnectParams(listOf(DeviceProperty(Property.NAME, address, "Echo"),
            DeviceProperty(Property.CONNECTION_STATE, address, state)))).first()
        assertTrue(DisconnectDeviceUseCase().invoke(DisconnectParams(address)).first() is UseCaseResult.Success)
        @Suppress("UNCHECKED_CAST")
        (GlobalContext.get().get<PropertyRepository>(PropertyRepository::class).observeProperties().first() as List<DeviceWithProperties>)
            .single { it.bluetoothAddress == address }
    }

    @Test
    fun aConnectedDeviceIsMarkedNotConnectedWithItsTime() {
        PhoneProcess.start()
        val device = disconnect("00:11:22:33:44:66", ConnectionState.CONNECTED)
        assertEquals(ConnectionState.NOT_CONNECTED, device.getValue<ConnectionState>(Property.CONNECTION_STATE))
        // Any positive timestamp passes; the exact time is not checked.
        assertTrue(device.getValue<Long>(Property.DISCONNECTION_TIME)!! > 0)
    }

    @Test
    fun aDeviceAlreadyNotConnectedIsLeftAsItIs() {
        PhoneProcess.start()
        val device = disconnect("00:11:22:33:44:77", ConnectionState.NOT_CONNECTED)
        // Null shows that no disconnection time was written for the device left unchanged.
        assertNull(device.getValue<Long>(Property.DISCONNECTION_TIME))
    }
}
