package unnamed

import com.apple.beats.BeatsController

/**
 * The v5 repository's device connection is a BeatsDeviceHolder (an SppConnection or a
 * BeatsConnection); its callers name its client device, controller, sdk or client.
 */
typealias DeviceHandle = BeatsDeviceHolder

typealias BeatsDeviceHandle = BeatsDeviceHolder

val BeatsDeviceHolder.device: BeatsController
    get() = client

val BeatsDeviceHolder.controller: BeatsController
    get() = client
