package com.apple.vienna.v4.application.managers

/**
 * Settings of the device managers that the notification handler reads: while enabled is false,
 * the handler records each device's disconnect time (DisconnectLog).
 */
class ManagerSettings {
    @JvmField
    var enabled: Boolean = false
}
