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
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector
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
 * Kinds 16 and 17 (the bodies of the v5 volume stores the device bridge runs: ConnectionTask kind 2
 * builds kind 16 with DeviceValueUseCase/DeviceValueParams, DeviceFlowUseCase kind 17 with
 * SecondaryVolumeRequest): the volume the device reported is stored as PRIMARY_VOLUME (16) or
 * SECONDARY_VOLUME (17), and the store's answers go to the flow's collector.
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
) : suspend (Any?) -> Unit {
    @JvmField var useCase: ViennaUseCase<*, *>? = null
    @JvmField var params: ViennaUseCase.BaseParam? = null

    constructor(resources: Resources, repository: AppContainer, mapKit: MapKit?, device: BeatsDeviceApi?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(resources, repository, mapKit, device, null, null, null, null, kind)

    constructor(pairing: PairingController, bluetoothDevice: BluetoothDevice, request: PairingRequest, callback: AccessibilityNodeManager?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(null, null, null, null, pairing, bluetoothDevice, request, callback, kind)

    constructor(useCase: ViennaUseCase<*, *>, params: ViennaUseCase.BaseParam, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(null, null, null, null, null, null, null, null, kind) {
        this.useCase = useCase
        this.params = params
    }

    override suspend fun invoke(scope: Any?) {
        if (kind == 16 || kind == 17) {
            val property = if (kind == 16) {
                val volume = params as DeviceValueParams
                DeviceProperty(Property.PRIMARY_VOLUME, volume.address, volume.value)
            } else {
                val volume = params as SecondaryVolumeRequest
                DeviceProperty(Property.SECONDARY_VOLUME, volume.deviceName, volume.volume)
            }
            @Suppress("UNCHECKED_CAST")
            useCase!!.repository.updateProperty(property).collect(scope as FlowCollector<Any?>)
            return
        }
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
