/*
 * Control goes from the location lookup to either an early Fail or a batch save of three
 * properties for the request's device, ending in Success(true); the save's result is logged but
 * never checked.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import java.util.Date

/**
 * Retrieves the best last-known location and persists it as device properties.
 * Emits [UseCaseResult.Fail] when no location is available, otherwise
 * [UseCaseResult.Success] once the properties are saved.
 */
internal suspend fun StatusFlowUseCase.syncLocation(locationHelperResult: LocationConfig, transformer: Transformer) {
  val location = LocationHelper.instance.getBestLastKnownLocation()
  ViennaUseCase.Log.d(tag, "getLocation result: $location")
  if (location == null) {
    ViennaUseCase.Log.d(tag, "No Provider was found, skipping location request")
    transformer.apply(UseCaseResult.Fail<Any>())
    // Returning here keeps the save from running without coordinates.
    return
  }

  // Each property is keyed by the request's deviceId; LAST_TIME_CONNECTED holds the wall-clock
  // time in epoch milliseconds taken when this list is built, not the time of the location fix.
  val locationResults = arrayOf(
    DeviceProperty(Property.LATITUDE, locationHelperResult.deviceId, location.latitude),
    DeviceProperty(Property.LONGITUDE, locationHelperResult.deviceId, location.longitude),
    DeviceProperty(Property.LAST_TIME_CONNECTED, locationHelperResult.deviceId, Date().time)
  ).toList()

  val systemState = this.repository.saveProperties(locationResults).firstValue()
  ViennaUseCase.Log.d(tag, "save Location result: $systemState")

  transformer.apply(UseCaseResult.Success(true))
}
