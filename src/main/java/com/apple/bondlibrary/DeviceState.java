package com.apple.bondlibrary;

/**
 * States a device can be in, related to Bluetooth connection and media streaming.
 * Only one can be active at a single time.
 */
public enum DeviceState {
    /**
     * Bluetooth classic connection is in a limbo state.
     */
    LIMBO,

    /**
     * Device is connectable.
     */
    CONNECTABLE,

    /**
     * Connection is being disconnected.
     */
    CONN_DISC,

    /**
     * Device is connected.
     */
    CONNECTED,

    /**
     * Outgoing call.
     */
    OUT,

    /**
     * Incoming call.
     */
    INC,
    
    /**
     * Active call with SCO audio.
     */
    ACTIVE_CALL_SCO,

    /**
     * Device is in a test mode.
     */
    TEST_MODE,

    /**
     * A second call is waiting.
     */
    TWC_WAITING,
    /**
     * A call is on hold.
     */
    TWC_ON_HOLD,
    /**
     * Multiple calls in progress.
     */
    TW_MULTI_CALL,
    /**
     * Incoming call while another call is on hold.
     */
    INC_CALL_ON_HOLD,

    /**
     * Active call without SCO audio.
     */
    ACTIVE_NO_SCO,

    /**
     * A2DP Stream is active
     */
    DEVICE_A2DP_STREAMING,

    /**
     * using line in port.
     */
    AUX_IN,

    /**
     * TWS joining
     */
    TWS_JOINING,

    /**
     * Low battery
     */
    DEVICE_LOW_BATTERY
}
