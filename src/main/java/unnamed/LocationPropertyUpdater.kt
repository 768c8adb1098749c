/*
 * Reads the best last known location and, when there is one, saves latitude, longitude and the
 * current time for the device address through the use case's repository, logging each step under
 * its tag. With no location it logs and returns before the repository is touched.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import android.location.Location
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import java.util.Date

class LocationPropertyUpdater(
    val requestProvider: DisconnectParams,
    val buddyKeys: DisconnectDeviceUseCase
) : suspend (CoroutineScope) -> Unit {

    /** The form DisconnectDeviceLambda launches it in. */
    constructor(completion: Any?, requestProvider: DisconnectParams, buddyKeys: DisconnectDeviceUseCase) : this(requestProvider, buddyKeys)

    override suspend fun invoke(scope: CoroutineScope) {
        val tag = buddyKeys.tag

        // Retrieve the current location from the helper
        val location: Location? = LocationHelper.instance.getBestLastKnownLocation()
        ViennaUseCase.Log.d(tag, "getLocation result: $location")

        // If no location was found, bail out early (no provider)
        if (location == null) {
            ViennaUseCase.Log.d(tag, "No Provider was found, skipping location request")
            return
        }

        // Build a list of DeviceProperty entries for the location update
        val properties = arrayOf(
            DeviceProperty(Property.LATITUDE, requestProvider.deviceAddress, location.latitude),
            DeviceProperty(Property.LONGITUDE, requestProvider.deviceAddress, location.longitude),
            DeviceProperty(Property.LAST_TIME_CONNECTED, requestProvider.deviceAddress, Date().time)
        )

        // All three properties carry requestProvider.deviceAddress and go to the repository in one
        // saveProperties call; LAST_TIME_CONNECTED holds Date().time, the moment of saving in
        // epoch milliseconds.
        val list = properties.toList()
        val repository = buddyKeys.getRepository()
        val flow = repository.saveProperties(list)
        // Only the first emission is awaited and logged; an empty flow makes first() throw.
        val collected = flow.first()
        ViennaUseCase.Log.d(tag, "locationResult: $collected")
    }
}
