/*
 * Holds one beats log entry as an immutable value: a string id, an int product id and four further
 * required strings, among them a Bluetooth address and a file path. The constructor rejects null
 * for every string argument, so no getter ever returns null. equals, hashCode and toString all use
 * the same six fields, so instances behave as keys in hash sets and maps. Room's schema check for
 * beats_logs_table names this class as its entity, and that check expects the same six fields as
 * columns.
 */
package com.apple.vienna.v4.coreutil.model.data;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class BeatsLog implements Serializable {
    private final String id;
    private final int productId;
    private final String bluetoothAddress;
    private final String firmwareVersionLong;
    private final String serialNumber;
    private final String filePath;

    /**
     * All five strings are checked before any field is assigned, so a null fails the call and no
     * partly filled object is left behind. productId is a primitive and takes any int, negatives
     * and zero included.
     */
    public BeatsLog(String id, int productId, String bluetoothAddress, String firmwareVersionLong, String serialNumber, String filePath) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(bluetoothAddress, "bluetoothAddress");
        Intrinsics.checkNotNullParameter(firmwareVersionLong, "firmwareVersionLong");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.id = id;
        this.productId = productId;
        this.bluetoothAddress = bluetoothAddress;
        this.firmwareVersionLong = firmwareVersionLong;
        this.serialNumber = serialNumber;
        this.filePath = filePath;
    }

    @Override
    public final int hashCode() {
        // Returns idHash·31⁵ + productId·31⁴ + addressHash·31³ + firmwareHash·31² + serialHash·31
        // + pathHash in wrapping int arithmetic. For example, two logs that differ only in
        // productId 1 against 2 differ in hash by 31⁴ = 923521. Integer.hashCode(productId) is
        // productId itself.
        int result = this.id.hashCode() * 31;
        result = (Integer.hashCode(this.productId) + result) * 31;
        result = (this.bluetoothAddress.hashCode() + result) * 31;
        result = (this.firmwareVersionLong.hashCode() + result) * 31;
        result = (this.serialNumber.hashCode() + result) * 31;
        return this.filePath.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints the six fields in declaration order, for example BeatsLog(id=…, productId=5,
        // bluetoothAddress=…, …, filePath=…).
        return new StringBuilder().append("BeatsLog(id=")
                                      .append(id)
                                      .append(", productId=")
                                      .append(productId)
                                      .append(", bluetoothAddress=")
                                      .append(bluetoothAddress)
                                      .append(", firmwareVersionLong=")
                                      .append(firmwareVersionLong)
                                      .append(", serialNumber=")
                                      .append(serialNumber)
                                      .append(", filePath=")
                                      .append(filePath)
                                      .append(")")
                                      .toString();
    }

    public final String getBluetoothAddress() {
        return this.bluetoothAddress;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getFirmwareVersionLong() {
        return this.firmwareVersionLong;
    }

    public final String getId() {
        return this.id;
    }

    public final int getProductId() {
        return this.productId;
    }

    /**
     * Compares the same six fields that hashCode uses, so equal logs always have equal hashes. It
     * returns at the first field that differs. The class is final, so the instanceof test keeps
     * equals symmetric.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BeatsLog)) {
            return false;
        }
        final BeatsLog other = (BeatsLog) object;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (this.productId != other.productId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bluetoothAddress, other.bluetoothAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareVersionLong, other.firmwareVersionLong)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serialNumber, other.serialNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, other.filePath)) {
            return false;
        }
        return true;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }
}
