/*
 * Holds an immutable, serializable record for one log file: an id, a product id, a Bluetooth
 * address, a long firmware version, a serial number and a file path. The constructor rejects null
 * strings, which lets equals and hashCode compare and hash every field without null checks. Two
 * records with the same six values count as the same entry in hash-based sets and maps.
 */
package com.apple.vienna.v3.repository.local.model;

import java.io.Serializable;
import java.util.Objects;

public final class BeatsLog implements Serializable {
    private final String id;
    private final int productId;
    private final String bluetoothAddress;
    private final String firmwareVersionLong;
    private final String serialNumber;
    private final String filePath;


    public String getBluetoothAddress() {
        return this.bluetoothAddress;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getFirmwareVersionLong() {
        return this.firmwareVersionLong;
    }

    public String getId() {
        return this.id;
    }

    public int getProductId() {
        return this.productId;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    /**
     * Each string argument must be non-null, and a null one throws NullPointerException with the
     * parameter name as the message. productId is a primitive and accepts any int, including zero
     * and negative values.
     */
    public BeatsLog(String id, int productId, String bluetoothAddress, String firmwareVersionLong, String serialNumber, String filePath) {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(bluetoothAddress, "bluetoothAddress");
        Objects.requireNonNull(firmwareVersionLong, "firmwareVersionLong");
        Objects.requireNonNull(serialNumber, "serialNumber");
        Objects.requireNonNull(filePath, "filePath");
        this.id = id;
        this.productId = productId;
        this.bluetoothAddress = bluetoothAddress;
        this.firmwareVersionLong = firmwareVersionLong;
        this.serialNumber = serialNumber;
        this.filePath = filePath;
    }

    /**
     * Another object is equal only if it is a BeatsLog and all six fields match. The id is
     * compared first, and the first mismatch in the remaining fields returns false at once.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof BeatsLog) {
                BeatsLog log = (BeatsLog) other;
                if (Objects.equals(this.id, log.id)) {
                    if (this.productId != log.productId) {
                        return false;
                    }

                    if (!Objects.equals(this.bluetoothAddress, log.bluetoothAddress)) {
                        return false;
                    }

                    if (!Objects.equals(this.firmwareVersionLong, log.firmwareVersionLong)) {
                        return false;
                    }

                    if (!Objects.equals(this.serialNumber, log.serialNumber)) {
                        return false;
                    }

                    if (!Objects.equals(this.filePath, log.filePath)) {
                        return false;
                    }

                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Folds the fields in declaration order with the multiplier 31, letting int overflow wrap:
     * ((((id*31 + productId)*31 + address)*31 + firmware)*31 + serial)*31 + filePath. Equal
     * records share every field, so they always get the same hash.
     */
    public int hashCode() {
        int result = this.id.hashCode();
        int productIdHash = Integer.hashCode(this.productId);
        result = (result * 31 + productIdHash) * 31;
        String value = this.bluetoothAddress;
        int hash = result + value.hashCode();
        hash = hash * 31;
        value = this.firmwareVersionLong;
        hash = hash + value.hashCode();
        hash = hash * 31;
        value = this.serialNumber;
        hash = hash + value.hashCode();
        return hash * 31 + this.filePath.hashCode();
    }

    /**
     * Prints every field, the address and serial number included, in the form BeatsLog(id=...,
     * productId=..., ..., filePath=...).
     */
    public String toString() {
        return "BeatsLog(id=" + this.id + ", productId=" + this.productId + ", bluetoothAddress=" + this.bluetoothAddress + ", firmwareVersionLong=" + this.firmwareVersionLong + ", serialNumber=" + this.serialNumber + ", filePath=" + this.filePath + ')';
    }
}
