package com.apple.vienna.v4.interaction.presentation.screens.findmy

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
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
import unnamed.CoreConfig
import unnamed.LocationHelper
import unnamed.PermissionChecker
import unnamed.PropertyRepository
import unnamed.ProductCatalog
import unnamed.ProductFind

/** From the app's start: Find My, opened with a connected fake device, saves where the phone is as that device's place (StatusFlowUseCase through the v5 store). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FindMyLocationRefreshTest {
    @After
    fun tearDown() {
        DebugFlags.enabled = false
        AppFlags.demoMode = false
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        GlobalContext.stopKoin()
        // LocationHelper keeps this process's location manager and permission checker (see FindMyDisconnectLocationTest)
        val fresh = mapOf<String, () -> Any?>(
            "locationManagerLazy" to { CoreConfig.getInstance().applicationContext.getSystemService(Context.LOCATION_SERVICE) },
            "permissionStateLazy" to { PermissionChecker.getInstance(CoreConfig.getInstance().applicationContext) })
        for ((name, initializer) in fresh) {
            val lazy = LocationHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, initializer)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
                .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }
    }

    private fun stored(address: String): DeviceWithProperties? = runBlocking(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        ((GlobalContext.get().get<PropertyRepository>(PropertyRepository::class) as DevicePropertyRepository).observeProperties().first() as List<DeviceWithProperties>)
            .firstOrNull { it.bluetoothAddress == address }
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 250) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theConnectedDeviceIsPlacedWhereThePhoneIs() {
        val app = PhoneProcess.start() as ViennaApp
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52; longitude = 13.4; accuracy = 5f; time = System.currentTimeMillis()
        })

        // the fake device, connected from the debug screens
        DebugFlags.enabled = true
        AppFlags.demoMode = true
        val fake = Robolectric.buildActivity(FakeDeviceActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fake.findViewById<android.view.View>(R.id.addDeviceButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fake.findViewById<EditText>(R.id.deviceNameEditText)!!.setText("Echo")
        val products = fake.findViewById<RecyclerView>(R.id.productRecyclerView)!!
        products.measure(0, 0)
        products.layout(0, 0, 1080, 1920)
        products.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fake.findViewById<android.view.View>(R.id.connectionButton)!!.performClick()
        val manager = ConnectionManager.getInstance(app) as ConnectionManager2
        idleUntil { manager.getConnectedDevice() != null }
        val address = manager.getConnectedDevice()!!.bluetoothAddress!!
        idleUntil { stored(address) != null }

        Robolectric.buildActivity(FindMyBeatsActivity::class.java).setup()
        idleUntil { stored(address)?.getValue<Double>(Property.LATITUDE) != null }
        val device = stored(address)!!
        assertEquals(52.52, device.getValue<Double>(Property.LATITUDE)!!, 1e-9)
        assertEquals(13.4, device.getValue<Double>(Property.LONGITUDE)!!, 1e-9)
        assertEquals(true, manager.getConnectedDevice() != null)
    }
}
