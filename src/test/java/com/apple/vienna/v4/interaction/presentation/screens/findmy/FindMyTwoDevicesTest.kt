/*
 * Drives the Find My screen end to end under Robolectric. Two devices are stored through
 * ConnectDeviceUseCase, each with a name, coordinates and a last-connected time one hour ago; the
 * test then checks the screen's list, map markers, row subtitles and the card for the selected
 * device. Robolectric's WebView runs no JavaScript, so the test plays the page's part itself: it
 * fires onPageFinished, calls onMapReady and the address callbacks on the MapKitWebInterface
 * bridge, and reads the javascript: URLs the activity loads to see what it asked the map. An
 * ApiStubServer serving stubs/data is started for each test, and its base URL is published through
 * the vienna.api.base system property; the After method clears that property along with
 * ContextualDelegate and Koin.
 */
package com.apple.vienna.v4.interaction.presentation.screens.findmy

import android.Manifest
import android.webkit.WebView
import android.widget.TextView
import com.apple.vienna.mapkit.MapKitView
import com.apple.vienna.mapkit.MapKitWebInterface
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import host.FakeDevices.idleUntil
import host.PhoneProcess
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.ApiStubServer
import unnamed.ConnectDeviceUseCase
import unnamed.ConnectParams
import unnamed.ContextualDelegate
import unnamed.ProductFind

/** Find My on the app's start with two stored device locations: both listed, a marker each through the map bridge, a row's place and time, and the chosen one's card with the address the map answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FindMyTwoDevicesTest {
    private lateinit var server: ApiStubServer

    @Before
    fun startServer() {
        // The base URL is read from the started server and not fixed in advance, so the property
        // below always matches the running instance.
        server = ApiStubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("vienna.api.base", server.baseUrl())
        // ContextualDelegate's shared instance is reset before and after each test, so no instance
        // from an earlier test carries into this one.
        ContextualDelegate.instance = null
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("vienna.api.base")
        ContextualDelegate.instance = null
        GlobalContext.stopKoin()
    }

    @Test
    fun bothStoredDevicesAreListedAndMarkedAndTheCardShowsTheAddress() {
        val app = PhoneProcess.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        runBlocking(Dispatchers.IO) {
            // Each triple is address, name and latitude. Both devices share longitude 16.37 and a
            // last-connected time 3,600,000 ms, one hour, before now.
            for ((address, name, latitude) in listOf(Triple("00:11:22:33:44:01", "Kitchen", 48.2), Triple("00:11:22:33:44:02", "Office", 48.3))) {
                // first() waits for the connect flow's first emission, so each device is stored
                // before the loop moves on and before the activity is built.
                ConnectDeviceUseCase().connect(ConnectParams(listOf(
                    DeviceProperty(Property.NAME, address, name),
                    DeviceProperty(Property.LATITUDE, address, latitude),
                    DeviceProperty(Property.LONGITUDE, address, 16.37),
                    DeviceProperty(Property.LAST_TIME_CONNECTED, address, System.currentTimeMillis() - 3_600_000L)))).first()
            }
        }
        val activity = Robolectric.buildActivity(FindMyBeatsActivity::class.java).setup().get()
        // The adapter fills asynchronously, so the count is polled until both stored devices are
        // listed.
        idleUntil { activity.productFindListAdapter.itemCount == 2 }
        assertEquals(2, activity.productFindListAdapter.itemCount)

        // The map page comes from the stand-in server; Robolectric runs no script, so the test
        // speaks for the page through the bridge.
        val webView = ((activity.mapView as Lazy<*>).value as MapKitView).getChildAt(0) as WebView
        val web = shadowOf(webView)
        // onPageFinished is sent only after the activity has loaded its map page with a base URL,
        // so the test first waits for that load.
        idleUntil { web.lastLoadDataWithBaseURL != null }
        // Passing back the base URL the activity used makes the finish event refer to that same
        // page.
        web.webViewClient.onPageFinished(webView, web.lastLoadDataWithBaseURL.baseUrl)
        val bridge = web.getJavascriptInterface("mapKitWebInterface") as MapKitWebInterface
        // onMapReady is the page's signal that the map can be used; after it, the activity sends
        // its markers as a javascript:addMarkers( call.
        bridge.onMapReady()
        idleUntil { (web.lastLoadedUrl ?: "").startsWith("javascript:addMarkers(") }
        val added = web.lastLoadedUrl
        // The single marker call must name both devices' addresses; on failure, the URL itself is
        // the assertion message.
        assertTrue(added, added.startsWith("javascript:addMarkers(") && added.contains("00:11:22:33:44:01") && added.contains("00:11:22:33:44:02"))

        // each row asks the map for its place (the first request) and shows it with the time it was last seen
        val list = activity.productList.value as androidx.recyclerview.widget.RecyclerView
        // Collects the timestamp text of the rows currently attached to the RecyclerView, which is
        // not necessarily every adapter item.
        fun rowLines() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.apple.bnd.R.id.productFindTimestamp)!!.text.toString() }
        // Each poll moves the main looper on by 100 ms so timed work can run, and it stops once
        // some row shows the updating-location string that marks a pending address lookup.
        idleUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); rowLines().contains(app.getString(com.apple.bnd.R.string.findmy_updating_location)) }
        // Answers request code 1, the first lookup the rows made, with one place whose locality
        // and administrative area are the two names the row is expected to show.
        bridge.onAddressLookupSuccess(1, 48.2, 16.37, "en",
            "[{\"name\":\"48.2000, 16.3700\",\"coordinate\":{\"latitude\":48.2,\"longitude\":16.37},\"countryCode\":\"XX\"," +
                "\"locality\":\"Stand-in North\",\"administrativeArea\":\"Stand-in East\"}]")
        // A resolved row reads the locality, a comma, the administrative area, then a middle dot
        // and the last-seen time.
        idleUntil { rowLines().any { it.startsWith("Stand-in North, Stand-in East · ") } }
        assertTrue(rowLines().toString(), rowLines().any { it.startsWith("Stand-in North, Stand-in East · ") })

        // Selecting the first listed device makes the activity ask the map for that device's
        // address under a new request code.
        activity.selectProduct(activity.productFindListAdapter.items[0] as ProductFind)
        idleUntil { (web.lastLoadedUrl ?: "").startsWith("javascript:requestAddressForCoordinates(") }
        val request = web.lastLoadedUrl
        // The code is read from the requestCode field in the JSON of the javascript: call, so the
        // answer below goes to this request and not to the row's earlier one.
        val code = Regex("\"requestCode\":(\\d+)").find(request)!!.groupValues[1].toInt()
        // the place the stand-in MapKit JS (stubs/mapkit/mapkit.js) answers for this coordinate
        bridge.onAddressLookupSuccess(code, 48.2, 16.37, "en",
            "[{\"name\":\"48.2000, 16.3700\",\"coordinate\":{\"latitude\":48.2,\"longitude\":16.37},\"countryCode\":\"XX\"," +
                "\"locality\":\"Stand-in North\",\"administrativeArea\":\"Stand-in East\"}]")
        val location = activity.locationText.value as TextView
        idleUntil { location.text.contains("Stand-in North") }
        // The card text is the find_my_location_card string, formatted with the locality first and
        // the administrative area second.
        assertEquals(app.getString(com.apple.bnd.R.string.find_my_location_card, "Stand-in North", "Stand-in East"), location.text.toString())
        // the card's go-to-maps button spans its word (a lone match_parent child of a wrap_content frame stayed 1 px wide)
        val maps = activity.findViewById<android.view.View>(com.apple.bnd.R.id.imageGoToMaps)!!
        // Waits for layout to give the button a real width, so the one-pixel case from the comment
        // above cannot pass.
        idleUntil { maps.width > 1 }
        // The image button must be exactly as wide as the text view beside it.
        assertEquals(activity.findViewById<android.view.View>(com.apple.bnd.R.id.textGoToMaps)!!.width, maps.width)
    }
}
