package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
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
 * a bud-location report likewise (stored, then the device hears it);
 * a sharing role is stored, and the device hears it only over a legacy connection (here none);
 * the ear cushions (onAccessoryStatus) and the device's properties (onDeviceProperties) reach the property
 * store, and the handler's callback runs after them.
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

    /** A connected fake device and the handler the service's connect makes for it, with the v4 manager the legacy monitor gives it. */
    private fun connectedHandler(): Pair<BeatsDeviceApi, DeviceConnectionHandler> {
        val app = PhoneProcess.start() as ViennaApp
        val device = FakeDevices.connect(app, "Bravo", 0)
        val address = device.bluetoothAddress
        FakeDevices.idleUntil { FakeDevices.stored(address) != null }
        val service = Robolectric.buildService(BeatsRemoteService::class.java).create().get()
        this.service = service
        // the fake device's address is no Bluetooth address, so no ConnectionStateCheck (the reports below do not reach it)
        val handler = BeatsRemoteService.createConnectionTask(service, address) { _, _ -> }
        handler.delegate.manager = DisconnectingDeviceManager(null, BeatsDeviceLegacy(FakeDevices.stored(address)!!, handler.scope, service), service)
        return device to handler
    }

    @Test
    fun aBatteryReportIsStoredAndReachesTheDevice() {
        val (device, handler) = connectedHandler()
        val address = device.bluetoothAddress

        handler.onBatteryLevelChanged(true, 37)

        FakeDevices.idleUntil { device.batteryLevel == 37 && FakeDevices.stored(address)?.getValue<Int>(Property.BATTERY_LEVEL) == 37 }
        assertEquals(37, device.batteryLevel)
        assertTrue(device.isBatteryCharging)
        assertEquals(37, FakeDevices.stored(address)!!.getValue<Int>(Property.BATTERY_LEVEL))
        assertEquals(true, FakeDevices.stored(address)!!.getValue<Boolean>(Property.BATTERY_CHARGING))
    }

    @Test
    fun aBudLocationReportIsStoredAndReachesTheDevice() {
        val (device, handler) = connectedHandler()
        val address = device.bluetoothAddress

        handler.onBudLocationChanged(BudLocation.INEAR, BudLocation.OUT)

        FakeDevices.idleUntil { device.budLocationSecondary == BudLocation.OUT }
        assertEquals(BudLocation.INEAR, device.budLocationPrimary)
        assertEquals(BudLocation.INEAR, FakeDevices.stored(address)!!.getValue<BudLocation>(Property.BUD_LOCATION_PRIMARY))
        assertEquals(BudLocation.OUT, FakeDevices.stored(address)!!.getValue<BudLocation>(Property.BUD_LOCATION_SECONDARY))
    }

    @Test
    fun aSharingRoleIsStoredAndWithoutALegacyConnectionTheDeviceDoesNotHearIt() {
        val (device, handler) = connectedHandler()
        val address = device.bluetoothAddress
        val before = (device as BeatsDevice).sharingRole

        handler.onSharingRoleChanged("Speaker", "Echo")

        FakeDevices.idleUntil { FakeDevices.stored(address)?.getProperty(Property.SHARING_ROLE) != null }
        assertEquals("{\"deviceType\":\"Speaker\",\"name\":\"Echo\"}", FakeDevices.stored(address)!!.getProperty(Property.SHARING_ROLE)!!.stringValue)
        assertSame(before, (device as BeatsDevice).sharingRole)
    }

    @Test
    fun theDevicesReportsAreStoredAndThenTheCallbackRuns() {
        PhoneProcess.start()
        val repository = GlobalContext.get().get<PropertyRepository>(PropertyRepository::class)
        fun stored(property: Property) = runBlocking(Dispatchers.IO) { repository.observeDeviceProperty("00:00:0E:AC:05:03", property).first() }
        runBlocking(Dispatchers.IO) {
            repository.saveProperty(DeviceProperty(Property.FEATURE_LIST, "00:00:0E:AC:05:03", listOf(BeatsDevice.Feature.RENAME, BeatsDevice.Feature.EAR_CUSHIONS))).first()
        }
        var heard: Any? = null
        val handler = DeviceConnectionHandler().apply {
            service = Robolectric.buildService(BeatsRemoteService::class.java).create().get()
            address2 = "00:00:0E:AC:05:03"
            stateFlow = object : CombinerFunction {
                override suspend fun invoke(p1: Any?, p2: Any?): Any? {
                    heard = p1
                    return Unit
                }
            }
        }

        handler.onAccessoryStatus(true, 6, false, 0)
        FakeDevices.idleUntil { stored(Property.EAR_CUSHION_INFO) != null }
        assertEquals(EarCushionInfo(6, 0, true, false), stored(Property.EAR_CUSHION_INFO))

        val reported = BeatsProperties().apply {
            productId = 8
            name = "Heard"
            earCushionInfo = intArrayOf(1, 6, 1, 2)
        }
        handler.onDeviceProperties(reported)
        FakeDevices.idleUntil { heard != null }
        assertEquals(reported, heard)
        assertEquals("Heard", stored(Property.NAME))
        assertEquals(EarCushionInfo(6, 2, true, true), stored(Property.EAR_CUSHION_INFO))
        assertEquals(BeatsDevice.FirmwareUpdateState.NONE, stored(Property.FIRMWARE_UPDATE_STATE))
    }
}
