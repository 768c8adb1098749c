package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import host.FakeDevices
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The v5 connection's listener (DeviceConnectionHandler, made by the service's createConnectionTask as the
 * A2DP connect makes it) with a connected fake device: a battery report is stored in the device property
 * store and reaches the app's device through the v4 handler the legacy connection's monitor gives it
 * (DisconnectingDeviceManager over the stored record, as UseCaseLambda kind 10 builds it; no SPP socket here);
 * a sharing role is stored, and the device hears it only over a legacy connection (here none).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceConnectionHandlerTest {
    private var service: BeatsRemoteService? = null

    @After
    fun tearDown() {
        service?.serviceScope?.cancel()
        FakeDevices.forget()
    }

    @Suppress("UNCHECKED_CAST")
    private fun stored(address: String): DeviceWithProperties? = runBlocking(Dispatchers.IO) {
        (GlobalContext.get().get<PropertyRepository>(PropertyRepository::class).observeProperties().first() as List<DeviceWithProperties>)
            .singleOrNull { it.bluetoothAddress == address }
    }

    /** A connected fake device and the handler the service's connect makes for it, with the v4 manager the legacy monitor gives it. */
    private fun connectedHandler(): Pair<BeatsDeviceApi, DeviceConnectionHandler> {
        val app = PhoneProcess.start() as ViennaApp
        val device = FakeDevices.connect(app, "Bravo", 0)
        val address = device.bluetoothAddress
        FakeDevices.idleUntil { stored(address) != null }
        val service = Robolectric.buildService(BeatsRemoteService::class.java).create().get()
        this.service = service
        // the fake device's address is no Bluetooth address, so no ConnectionStateCheck (the reports below do not reach it)
        val handler = BeatsRemoteService.createConnectionTask(service, address) { _, _ -> }
        handler.delegate.manager = DisconnectingDeviceManager(null, BeatsDeviceLegacy(stored(address)!!, handler.scope, service), service)
        return device to handler
    }

    @Test
    fun aBatteryReportIsStoredAndReachesTheDevice() {
        val (device, handler) = connectedHandler()
        val address = device.bluetoothAddress

        handler.onBatteryLevelChanged(true, 37)

        FakeDevices.idleUntil { device.batteryLevel == 37 && stored(address)?.getValue<Int>(Property.BATTERY_LEVEL) == 37 }
        assertEquals(37, device.batteryLevel)
        assertTrue(device.isBatteryCharging)
        assertEquals(37, stored(address)!!.getValue<Int>(Property.BATTERY_LEVEL))
        assertEquals(true, stored(address)!!.getValue<Boolean>(Property.BATTERY_CHARGING))
    }

    @Test
    fun aSharingRoleIsStoredAndWithoutALegacyConnectionTheDeviceDoesNotHearIt() {
        val (device, handler) = connectedHandler()
        val address = device.bluetoothAddress
        val before = (device as BeatsDevice).sharingRole

        handler.onSharingRoleChanged("Speaker", "Echo")

        FakeDevices.idleUntil { stored(address)?.getProperty(Property.SHARING_ROLE) != null }
        assertEquals("{\"deviceType\":\"Speaker\",\"name\":\"Echo\"}", stored(address)!!.getProperty(Property.SHARING_ROLE)!!.stringValue)
        assertSame(before, (device as BeatsDevice).sharingRole)
    }
}
