package com.apple.bondlibrary;

/**
 * Battery Statuses.
 */
public enum BatteryStatus {
    /**
     * Low power battery level.
     */
    LOW,

    /**
     * Good battery level.
     */
    OK,

    /**
     * Charged battery level.
     */
    CHARGED,

    /**
     * Critically low power battery level.
     */
    CRITICAL,

    /**
     * Unknown battery level.
     */
    UNKNOWN;
}
