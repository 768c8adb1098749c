package com.apple.bondlibrary;

/**
 * Indicates the underlying error for failures to retrieve initial device information.
 */
public enum Device$InitialDeviceInfoRetrieveListener$InitialDeviceInfoRetrieveError {
    /** The underlying error to indicate that initial information could not be retrieved because the device was offline. */
    ERROR_DEVICE_OFFLINE,

    /** The underlying error to indicate that initial information could not be retrieved because the device got disconnected. */
    ERROR_DEVICE_DISCONNECTED,

    /** The underlying error to indicate that initial information could not be retrieved because the device didn't send a respose. */
    ERROR_RESPONSE_NOT_RECIEVED,

    /** The underlying error to indicate that initial information could not be retrieved because the error was unknown. */
    ERROR_UNKNOWN
}
