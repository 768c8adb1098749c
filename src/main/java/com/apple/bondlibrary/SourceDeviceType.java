package com.apple.bondlibrary;

/**
 * Types of devices that connect as sources.
 */
public enum SourceDeviceType {
    /**
     * Source device type is unknown.
     */
    UNKNOWN,

    /**
     * Source device is an iPhone.
     */
    IPHONE,

    /**
     * Source device is an iPad.
     */
    IPAD,

    /**
     * Source device is an Android device.
     */
    ANDROID;
}
