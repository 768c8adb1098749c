/*
 * Finds the device's best current location. It uses the most accurate last-known fix from the
 * enabled providers other than the passive one. If none of them has a fix, it waits for the first
 * new fix they report. The location manager and permission checker are each built once, on first
 * use, under a lock, from the application context held by CoreConfig, so that context must exist
 * before any call.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object LocationHelper {
    val TAG: String = "vienna_${LocationHelper::class.java.simpleName}"

    /** The name the location savers reach the helper under. */
    val instance: LocationHelper get() = this

    private val locationManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val applicationContext = CoreConfig.getInstance().applicationContext
        applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    @JvmStatic val locationManager: LocationManager
        get() = locationManagerLazy.value

    private val permissionStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PermissionChecker.getInstance(CoreConfig.getInstance().applicationContext)
    }

    suspend fun getBestLastKnownLocation(): Location? {
        val context = permissionStateLazy.value.context
        // Returns null unless background location permission is granted, or debug mode is on and
        // location permission is held.
        if ((!DebugFlags.debugMode || !PermissionChecker.hasLocationPermission(context)) &&
            !PermissionChecker.hasBackgroundLocationPermission(context)) {
            Log.d(TAG, "has no location permission.")
            return null
        }

        val candidates: ArrayList<Location> = ArrayList()
        // Only enabled providers are listed, and the passive one is removed because it only relays
        // other providers' fixes.
        val iterator = locationManager.getProviders(true).toMutableList()
        iterator.remove(LocationManager.PASSIVE_PROVIDER)
        for (provider in iterator) {
            val l = locationManager.getLastKnownLocation(provider)
            l?.let { candidates.add(it) }
        }
        // With no cached fix from any provider, the call waits for a live update instead.
        if (candidates.isEmpty()) {
            return awaitLocationUpdate()
        }

        // Pick the location with the smallest combined accuracy radius
        var bestLocation = 0
        // The score adds vertical and horizontal accuracy. A fix without vertical accuracy reports
        // 0 there, so a fix with a horizontal accuracy of 10 scores 10 and beats one with 5 and 8,
        // which scores 13.
        var score = candidates[bestLocation].let { it.verticalAccuracyMeters + it.accuracy}
        for (i in 1 until  candidates.size){
            val newScore = candidates[i].let { it.verticalAccuracyMeters + it.accuracy}
            // With a strict comparison, ties keep the earlier provider. For example, 5+3=8 vs
            // 20+10=30 selects the first.
            if(score.compareTo(newScore)>0){
                bestLocation = i
                score = newScore
            }
        }
        return candidates[bestLocation]
    }

    suspend fun awaitLocationUpdate(): Location? {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val providers = locationManager.getProviders(true)
            .toMutableList()
            .apply { remove(LocationManager.PASSIVE_PROVIDER) }
        var location: Location? = null
        if (providers.isNotEmpty()) {
            // Suspends until the first fix arrives or the caller is cancelled. Each call runs the
            // registration in a new scope on the IO dispatcher.
            suspendCancellableCoroutine<Unit> { continuation ->
                scope.launch(Dispatchers.IO) {
                    val listener = object : LocationListener {
                        override fun onLocationChanged(newLocation: Location) {
                            locationManager.removeUpdates(this)
                            // Only the first fix is stored and resumes the coroutine, because
                            // resuming twice would throw. The same listener is registered with
                            // every provider, so removeUpdates unregisters it from all of them.
                            if (location == null) {
                                location = newLocation
                                continuation.resume(Unit)
                            }
                        }
                    }
                    providers.forEach { provider ->
                        locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
                    }
                    // If the waiting coroutine is cancelled, the listener is unregistered so no
                    // updates keep arriving.
                    continuation.invokeOnCancellation { locationManager.removeUpdates(listener) }
                }
            }
        }
        // This is null only when no enabled provider other than the passive one exists. Otherwise
        // the call waits until a fix arrives or it is cancelled.
        return location
    }
}
