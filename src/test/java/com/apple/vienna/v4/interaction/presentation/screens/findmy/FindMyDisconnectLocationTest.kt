/*
 * Starts the full app and checks that a connected fake device which drops out has the phone's last
 * fix saved as its place, and that the find screen then lists it there. stored reads the first
 * emission of the device property flow and looks up the device by address. The activity is opened
 * only after that store holds a latitude, so the screen reads the saved value. A second test
 * checks that, of two fixes at the same coordinate, the one with the smaller accuracy radius is
 * chosen.
 */
package com.apple.vienna.v4.interaction.presentation.screens.findmy

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.SingleDevice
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
import unnamed.ProductCatalog
import unnamed.ProductFind

/** From the app's start: a connected fake device drops out (another one is connected), its place (the phone's last fix) is saved, and Find My shows it there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FindMyDisconnectLocationTest {
    @After
    fun tearDown() {
        // Clears the fake devices so the next test starts with none connected.
        host.FakeDevices.forget()
    }

    /**
     * Takes the first emission of the property flow on the IO dispatcher and returns the row with
     * the given address, or null when there is none.
     */
    private fun stored(address: String): DeviceWithProperties? = runBlocking(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        ((GlobalContext.get().get<PropertyRepository>(PropertyRepository::class) as DevicePropertyRepository).observeProperties().first() as List<DeviceWithProperties>)
            .firstOrNull { it.bluetoothAddress == address }
    }

    @Test
    fun theDroppedDeviceIsShownWhereThePhoneWas() {
        val app = PhoneProcess.start() as ViennaApp
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // The GPS provider is enabled with a fresh fix at 47.5, 8.25 with a 5 m radius, and that
        // coordinate is the one expected in the saved place.
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 47.5; longitude = 8.25; accuracy = 5f; time = System.currentTimeMillis()
        })

        // the fake device, connected from the debug screens
        val device = FakeDevices.connect(app, "Delta", 0) as SingleDevice

        // the user connects another fake device: the first one drops
        FakeDevices.connect(app, "Echo", 1)

        // the place is saved in the background: the store holds it before Find My opens
        idleUntil { stored(device.bluetoothAddress!!)?.getValue<Double>(Property.LATITUDE) != null }
        // Opened only after the store holds a latitude, so the list is built from the saved place.
        val activity = Robolectric.buildActivity(FindMyBeatsActivity::class.java).setup().get()
        // Maps the adapter items to ProductFind and picks the row for the dropped device, or null
        // if it is not listed yet.
        fun shown() = activity.productFindListAdapter.items.map { it as ProductFind }
            .firstOrNull { it.bluetoothAddress == device.bluetoothAddress }
        // The list is filled asynchronously, so this waits until the row appears.
        idleUntil { shown() != null }
        val row = shown()!!
        assertEquals("Delta", row.productName)
        // The dropped device is listed as not connected.
        assertEquals(unnamed.ConnectionState.NOT_CONNECTED, row.productStatus)
        // A delta of 1e-9 allows only rounding differences from the stored double.
        assertEquals(47.5, row.productLocal!!.latitude, 1e-9)
        assertEquals(8.25, row.productLocal!!.longitude, 1e-9)
    }

    /** Two providers have a fix: the one with the smaller error radius is taken as the phone's place. */
    @Test
    fun theMostAccurateFixIsThePhonesPlace() {
        val app = PhoneProcess.start() as ViennaApp
        // The coarse permission is left out, and fine and background location are granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Both providers report the same coordinate with radii of 5 and 500, so only accuracy
        // separates them; 5 is smaller than 500, so GPS must win.
        for ((provider, radius) in listOf(LocationManager.GPS_PROVIDER to 5f, LocationManager.NETWORK_PROVIDER to 500f)) {
            locations.setProviderEnabled(provider, true)
            locations.setLastKnownLocation(provider, Location(provider).apply { latitude = 47.5; longitude = 8.25; accuracy = radius })
        }
        assertEquals(LocationManager.GPS_PROVIDER, runBlocking { unnamed.LocationHelper.getBestLastKnownLocation() }!!.provider)
    }
}
