package unnamed

import android.content.res.Configuration
import com.apple.vienna.v5.data.models.DeviceWithProperties

/** Loads the device with its properties, or returns null if loading fails. */
suspend fun loadDeviceWithProperties(owner: DevicePropertiesHolder): DeviceWithProperties? =
    try {
        owner.deviceLoader.loadDevice()
    } catch (e: Exception) {
        // Any Exception from loading becomes null and is not rethrown.
        null
    }

/** Passes [configuration] on to the configuration updates. */
suspend fun publishConfiguration(configuration: Configuration) {
    ConfigurationChanges.updates.publish(configuration)
}
