package com.apple.bnd.models;

/**
 * {@code Error} basic list that defines various recoverable errors encountered across the app.
 */
public enum Error {
    /**
     * Error type used to indicate that no internet connection is available.
     */
    ERROR_NO_INTERNET_CONNECTION,

    /**
     * Error type used to indicate a failure to retrieve device settings.
     */
    ERROR_UNABLE_TO_RETRIEVE_DEVICE_SETTINGS,

    /**
     * Error type used to indicate a failure to remove the device from collections.
     */
    ERROR_REMOVING_DEVICE_FROM_COLLECTIONS,

    /**
     * Error type used to indicate a failure to download the requested firmware update artifacts.
     */
    ERROR_DEVICE_UPDATE_DOWNLOAD,

    /**
     * Error type to indicate failure when attempting to register device
     */
    ERROR_REGISTERING_DEVICE,

    /**
     * Error type used to indicate that the device isn't connected
     */
    ERROR_DEVICE_DISCONNECTED,

    /**
     * Error type used to indicate a failure to retrieve the firmware version of the device
     */
    ERROR_UNABLE_TO_RETRIEVE_DEVICE_FW_VERSION,

    /**
     * Error type used to indicate a failure to retrieve the product color
     */
    ERROR_UNABLE_TO_RETRIEVE_PRODUCT_COLOR_FROM_TEMPO,

    /**
     * Error type used to indicate an unknown error.
     */
    ERROR_UNKNOWN
}
