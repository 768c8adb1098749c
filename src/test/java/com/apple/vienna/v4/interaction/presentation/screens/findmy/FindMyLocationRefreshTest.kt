/*
 * Checks, on the real application start under Robolectric, that opening the Find My screen while a
 * device from FakeDevices is connected writes the phone's last known GPS fix into that device's
 * stored latitude and longitude. The test grants the location permissions and seeds the shadow
 * LocationManager before connecting the device. It then uses stored() twice with idleUntil: first
 * until the device's row exists in the property repository, then until that row has a latitude.
 * tearDown clears the connection manager's active device and stops Koin, because both live on
 * process-wide objects that the next test would otherwise inherit.
 */
package com.apple.vienna.v4.interaction.presentation.screens.findmy

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import host.FakeDevices
import host.FakeDevices.idleUntil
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.AppFlags
import unnamed.DebugFlags
import unnamed.DevicePropertyRepository
import unnamed.PropertyRepository

/** From the app's start: Find My, opened with a connected fake device, saves where the phone is as that device's place (StatusFlowUseCase through the v5 store). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FindMyLocationRefreshTest {
    /**
     * Runs after each test: the active device sits on the ConnectionManager singleton, so it is
     * cleared before Koin is stopped, and a later test in the same process begins with no device
     * set.
     */
    @After
    fun tearDown() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        GlobalContext.stopKoin()
    }

    /**
     * Blocks on the IO dispatcher for the first emission of the repository's property flow and
     * returns the entry whose Bluetooth address matches, or null while none does; the idleUntil
     * conditions below call it again on every poll.
     */
    private fun stored(address: String): DeviceWithProperties? = runBlocking(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        ((GlobalContext.get().get<PropertyRepository>(PropertyRepository::class) as DevicePropertyRepository).observeProperties().first() as List<DeviceWithProperties>)
            .firstOrNull { it.bluetoothAddress == address }
    }

    @Test
    fun theConnectedDeviceIsPlacedWhereThePhoneIs() {
        val app = PhoneProcess.start() as ViennaApp
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The only location the shadow service will report is this fresh 5 m fix, so the
        // assertions below can expect exactly 52.52 and 13.4.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52; longitude = 13.4; accuracy = 5f; time = System.currentTimeMillis()
        })

        // the fake device, connected from the debug screens
        val address = FakeDevices.connect(app, "Echo", 0).bluetoothAddress!!
        val manager = ConnectionManager.getInstance(app) as ConnectionManager2
        // Waits until the connect has stored the device, so its row exists before Find My opens.
        idleUntil { stored(address) != null }

        Robolectric.buildActivity(FindMyBeatsActivity::class.java).setup()
        // The location is written after setup returns, so the test polls until a latitude value
        // appears.
        idleUntil { stored(address)?.getValue<Double>(Property.LATITUDE) != null }
        val device = stored(address)!!
        // With a 1e-9 tolerance, the stored value must be the seeded coordinate itself, not a
        // rounded or shifted one.
        assertEquals(52.52, device.getValue<Double>(Property.LATITUDE)!!, 1e-9)
        assertEquals(13.4, device.getValue<Double>(Property.LONGITUDE)!!, 1e-9)
        // The device must still be connected after the refresh.
        assertEquals(true, manager.getConnectedDevice() != null)
    }
}
