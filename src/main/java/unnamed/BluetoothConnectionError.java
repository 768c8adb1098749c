package unnamed;

/**
 * Why a connection failed; the declaration order fixes each constant's ordinal.
 */
public enum BluetoothConnectionError {
    GENERAL,
    ERROR_SPP,
    DONT_ALLOWED_ASSOCIATION,
    CONNECTION_DROPPED,
    ANOTHER_DEVICE_CONNECTION
}
