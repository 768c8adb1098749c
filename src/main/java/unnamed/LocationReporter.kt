/*
 * Stores the device's last known location and the current time as latitude, longitude and
 * last-time-connected properties for config.address, or logs and skips when no location is
 * available. run reads the best last known location once, builds the three properties and passes
 * them to the repository in one updateProperties call, then logs the collected result.
 */
package unnamed

import android.util.Log
import android.location.Location
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import java.util.Date

class LocationReporter(private val source: LocationSourceHolder, private val config: ReporterConfig) {

    suspend fun run() {
        val tag = source.tag
        val lastKnownLocation: Location? = LocationHelper.instance.getBestLastKnownLocation()
        ViennaUseCase.Log.d(tag, "getLocation result: $lastKnownLocation")
        if (lastKnownLocation != null) {
            val latitudeProperty = DeviceProperty(
                propertyKey = Property.LATITUDE,
                address = config.address,
                propertyValue = lastKnownLocation.latitude
            )

            val longitudeProperty = DeviceProperty(
                propertyKey = Property.LONGITUDE,
                address = config.address,
                propertyValue = lastKnownLocation.longitude
            )

            // Date().time is the wall-clock milliseconds since the epoch at write time, not the
            // location's own fix time.
            val lastTimeConnectedProperty = DeviceProperty(
                propertyKey = Property.LAST_TIME_CONNECTED,
                address = config.address,
                propertyValue = Date().time
            )
            // collectResults suspends until the results of the single update call are gathered, so
            // run returns only after the write.
            val locationResult = source.getRepository().updateProperties(
                listOf(latitudeProperty, longitudeProperty, lastTimeConnectedProperty)
            ).collectResults()
            ViennaUseCase.Log.d(tag, "locationResult: $locationResult")
        } else {
            ViennaUseCase.Log.d(tag, "No Provider was found, skipping location request")
        }
    }
}
