/*
 * Immutable holder of four product details, set once in the constructor. Nothing is checked, so
 * deviceName, firmwareVersion and serialNumber may be null.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

/**
 * The connected product's details handed to the receiving app as JSON.
 */
public final class BeatsData {
    public final int productId;
    public final String deviceName;
    public final String firmwareVersion;
    public final String serialNumber;

    public BeatsData(int productId, String deviceName, String firmwareVersion, String serialNumber) {
        this.productId = productId;
        this.deviceName = deviceName;
        this.firmwareVersion = firmwareVersion;
        this.serialNumber = serialNumber;
    }
}
