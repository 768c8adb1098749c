/*
 * Checks that the find screen, opened from the settings drawer while a fake device is connected,
 * reports the phone's place once and stays open. The test starts a local API server and points the
 * app at it through a system property, then sets a GPS fix and connects the device. It drives the
 * map WebView by hand: page finished, map ready, then an address answer for the request code read
 * from the JavaScript call. It ends when the preference flag for sending the host location turns
 * false, and the @After method stops the server and clears the property, the delegate and the fake
 * devices.
 */
package com.apple.vienna.v4.interaction.presentation.screens.findmy

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.webkit.WebView
import com.apple.bnd.R
import com.apple.vienna.mapkit.MapKitView
import com.apple.vienna.mapkit.MapKitWebInterface
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity
import com.google.android.material.navigation.NavigationView
import host.FakeDevices
import host.FakeDevices.idleUntil
import host.PhoneProcess
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.ApiStubServer
import unnamed.AppContainer
import unnamed.ContextualDelegate

/** Find My, opened from the drawer with a device connected, stays and reports the phone's place once: the map page names it and the report is marked sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FindMyHostLocationTest {
    /**
     * Created only inside the test, so stop relies on the test having started it.
     */
    private lateinit var server: ApiStubServer

    @After
    fun stop() {
        server.stop()
        // Clears the API base so later app starts in the same JVM do not use this server's
        // address.
        System.clearProperty("vienna.api.base")
        ContextualDelegate.instance = null
        FakeDevices.forget()
    }

    @Test
    fun thePhonesPlaceIsReportedOnce() {
        // Port 0 lets the server pick a free port, which baseUrl() then reports.
        server = ApiStubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("vienna.api.base", server.baseUrl())
        // Cleared before the app starts so the delegate is built again and picks up the stubbed
        // API base.
        ContextualDelegate.instance = null
        val app = PhoneProcess.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.2; longitude = 16.37; accuracy = 5f; time = System.currentTimeMillis()
        })

        // a device is connected: Find My shows it too and stays (it goes home only on a new connection)
        FakeDevices.connect(app, "Echo", 0)
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        // The drawer's find item must be handled, and the screen it starts is read back from the
        // settings activity's shadow.
        assertTrue(settings.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.find_my_beats, 0))
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(FindMyBeatsActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(FindMyBeatsActivity::class.java, opened).setup().get()

        // mapView is a Lazy; reading value creates the map view, whose first child is the WebView.
        val webView = ((activity.mapView as Lazy<*>).value as MapKitView).getChildAt(0) as WebView
        val web = shadowOf(webView)
        idleUntil { web.lastLoadDataWithBaseURL != null }
        // Robolectric does not load the page, so the page-finished callback is called by hand with
        // the base URL of the last load.
        web.webViewClient.onPageFinished(webView, web.lastLoadDataWithBaseURL.baseUrl)
        val bridge = web.getJavascriptInterface("mapKitWebInterface") as MapKitWebInterface
        bridge.onMapReady()
        // After the map is ready, the screen asks for the address of the phone's coordinate
        // through a JavaScript call.
        idleUntil { (web.lastLoadedUrl ?: "").startsWith("javascript:requestAddressForCoordinates(") }
        val request = web.lastLoadedUrl
        assertTrue(request, request.contains("48.2") && request.contains("16.37"))
        // The request code is read from the call so the answer can be matched to the pending
        // request.
        val code = Regex("\"requestCode\":(\\d+)").find(request)!!.groupValues[1].toInt()
        // the place the stand-in MapKit JS (stubs/mapkit/mapkit.js) answers for this coordinate
        bridge.onAddressLookupSuccess(code, 48.2, 16.37, "en",
            "[{\"name\":\"48.2000, 16.3700\",\"coordinate\":{\"latitude\":48.2,\"longitude\":16.37},\"countryCode\":\"XX\"," +
                "\"locality\":\"Stand-in North\",\"administrativeArea\":\"Stand-in East\"}]")
        val preferences = AppContainer.getInstance(app).preferences
        // The flag's default is true, so reading false shows the report was marked as sent.
        idleUntil { !preferences.getBoolean("key_vienna_use_case_should_send_host_location", true) }
        assertFalse(preferences.getBoolean("key_vienna_use_case_should_send_host_location", true))
        // The screen stays open after reporting.
        assertFalse(activity.isFinishing)
    }
}
