package unnamed

import android.content.SharedPreferences

/** StringUtils.putBoolean under the name the firmware migration calls. */
fun saveBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
    StringUtils.putBoolean(preferences, key, value)
}

/** AppContainer.friendlyVersions (friendly firmware version by serial number) under the name the firmware migration uses. */
var AppContainer.firmwareMap: Map<String, String>?
    get() = friendlyVersions
    set(value) {
        friendlyVersions = value
    }
