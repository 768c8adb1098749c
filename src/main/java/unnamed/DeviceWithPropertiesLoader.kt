package unnamed

import android.content.res.Configuration

/** Passes [configuration] on to the configuration updates. */
suspend fun publishConfiguration(configuration: Configuration) {
    ConfigurationChanges.updates.emit(configuration)
}
