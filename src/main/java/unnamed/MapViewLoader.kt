/*
 * Initialises a map view in two suspending steps: it waits for a token from MapTokenProvider, then
 * resolves a MapKitView from Koin and waits for initMap with that token, returning whatever
 * initMap reports. initializeMap reads none of the lateinit fields or apiKey.
 */
package unnamed

import android.content.res.Resources
import com.apple.vienna.mapkit.MapKit
import com.apple.vienna.mapkit.MapKitView
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class MapViewLoader : KoinComponent {
    lateinit var resources: Resources

    lateinit var mapHelper: AppContainer

    lateinit var mapKit: MapKit

    lateinit var appManager: BeatsDeviceApi

    var apiKey: String? = null

    suspend fun initializeMap(): Any? {
        // Wait for the token that the map view is initialised with
        val token = suspendCoroutine<String> { cont ->
            val tokenProvider = MapTokenProvider.getInstance()
            // Only an IOException thrown synchronously by fetchToken is caught; it resumes the
            // coroutine with the exception, so initializeMap throws it to its caller.
            try {
                tokenProvider.fetchToken { result -> cont.resume(result) }
            } catch (e: IOException) {
                e.printStackTrace()
                cont.resumeWithException(e)
            }
        }
        // Runs only after the token arrives; suspendCoroutine is not cancellable, so if the
        // initMap callback never fires this waits indefinitely.
        return suspendCoroutine<Any?> { cont ->
            val mapView = get<MapKitView>()
            mapView.initMap(token) { result -> cont.resume(result) }
        }
    }
}
