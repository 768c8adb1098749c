package unnamed

import android.content.res.Configuration
import kotlinx.coroutines.flow.MutableSharedFlow

/** The app's configuration changes, as ViennaApp receives them. */
object ConfigurationChanges {
    @JvmField
    val updates = MutableSharedFlow<Configuration>()
}
