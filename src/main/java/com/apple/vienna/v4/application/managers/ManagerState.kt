package com.apple.vienna.v4.application.managers

/** The device managers' pending state; the notification handler clears it (update(null)) when a device connects. */
object ManagerState {
    @Volatile
    var state: Any? = null
        private set

    @JvmStatic
    fun update(value: Any?) {
        state = value
    }
}
