package unnamed

import android.bluetooth.BluetoothDevice
import android.content.res.Resources
import android.util.Log
import com.apple.vienna.mapkit.Address
import com.apple.vienna.mapkit.IMapKit
import com.apple.vienna.mapkit.MapKit
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend blocks the first commit names ActionLambda, picked by kind; it does not hold the class.
 * Kind 5 (built, from FindMyBeatsActivity.showCurrentLocation): the host-location report, as the
 * v5 HostLocationUseCase makes it (DeviceConnectCoroutine variant 7). Until one report has gone
 * out (pref key_vienna_use_case_should_send_host_location, true until then), the phone's best
 * last known location is turned into an address through the map page (at most 3 attempts) and
 * sent as a HOST/LOCATION analytics event, with the connected device's data when one is connected.
 * Without a map (the screen passes null while it reloads its page) nothing is sent this time.
 * Kind 8 (built, from the GATT test's connect button, ViewClickDispatcher kind 7): the session's
 * transport connects to the device with the request; the session's watchers report the states
 * that follow to the callback, and a connect that fails to start is logged.
 */
class ActionLambda private constructor(
    @JvmField val resources: Resources?,
    @JvmField val repository: AppContainer?,
    @JvmField val mapKit: MapKit?,
    @JvmField val device: BeatsDeviceApi?,
    @JvmField val pairing: PairingController?,
    @JvmField val bluetoothDevice: BluetoothDevice?,
    @JvmField val request: PairingRequest?,
    @JvmField val callback: AccessibilityNodeManager?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(resources: Resources, repository: AppContainer, mapKit: MapKit?, device: BeatsDeviceApi?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(resources, repository, mapKit, device, null, null, null, null, kind)

    constructor(pairing: PairingController, bluetoothDevice: BluetoothDevice, request: PairingRequest, callback: AccessibilityNodeManager?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(null, null, null, null, pairing, bluetoothDevice, request, callback, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 8) {
            val result = (pairing!!.connection as Transport).connect(bluetoothDevice!!, request!!)
            if (result is FailureResult) {
                Log.d(TAG, "GATT connect failed: " + result.message)
            }
            return
        }
        val resources = resources!!
        val preferences = repository!!.preferences
        if (!preferences.getBoolean("key_vienna_use_case_should_send_host_location", true)) {
            Log.d(TAG, "Host location already sent.")
            return
        }
        val location = LocationHelper.getBestLastKnownLocation()
        if (location == null) {
            Log.d(TAG, "Unable to retrieve host location.")
            return
        }
        val kit = mapKit ?: return
        val language = resources.configuration.locales.get(0).toLanguageTag()
        var address: Address? = null
        var attempts = 0
        while (address == null && attempts < 3) {
            attempts++
            address = suspendCancellableCoroutine { continuation ->
                kit.requestAddressForCoordinates(location.latitude, location.longitude, language, object : IMapKit.GeocoderCallback {
                    override fun onAddressRequestSuccess(latitude: Double, longitude: Double, options: String?, addresses: List<Address>?) {
                        if (continuation.isActive) continuation.resume(addresses?.firstOrNull())
                    }

                    override fun onAddressRequestFail(latitude: Double, longitude: Double, options: String?) {
                        if (continuation.isActive) continuation.resume(null)
                    }
                })
            }
        }
        if (address == null) {
            Log.d(TAG, "Unable to find the host location's address.")
            return
        }
        val event = AnalyticsEvent()
        event.category = ViennaAnalytics.Category.HOST
        event.name = ViennaAnalytics.Feature.LOCATION
        event.value = listOfNotNull(address.locality, address.administrativeArea, address.countryCode).joinToString(", ")
        (if (device != null) event.withDevice(device) else event.build()).send()
        preferences.edit().putBoolean("key_vienna_use_case_should_send_host_location", false).apply()
    }

    companion object {
        private val TAG = "vienna_" + ActionLambda::class.java.simpleName
    }
}
