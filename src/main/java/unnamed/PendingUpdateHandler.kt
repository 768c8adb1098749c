package unnamed

import android.content.Context

/**
 * Stand-in for the app store's in-app update handler, which is not available here: no update is
 * ever downloaded through it, so there is nothing to install.
 */
class PendingUpdateHandler(val context: Context) {
    /** Installs a downloaded update; the stand-in has none. */
    fun process() {
    }
}
