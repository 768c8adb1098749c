/*
 * Request body model carrying a device's serial, product id and firmware version strings, mapped
 * to snake_case JSON keys by Gson annotations. Equality and hashing cover all four fields, so two
 * instances built from the same data compare equal and land in the same bucket of a hash-based
 * collection.
 */
package com.apple.vienna.v3.repository.network.tempo.model.request;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class FirmwareInfo {
    @Expose
    @SerializedName("device_serial")
    private String mDeviceSerial;

    @Expose
    @SerializedName("product_id")
    private int mProductId;

    @SerializedName("firmware_version")
    private String mFirmwareVersion;

    @SerializedName("firmware_version_long")
    private String mFirmwareVersionLong;

    /**
     * The long version is not a constructor argument, so it stays null until this setter runs;
     * equals and hashCode both include it.
     */
    public final void setFirmwareVersionLong(String firmwareVersionLong) {
        mFirmwareVersionLong = firmwareVersionLong;
    }

    /**
     * Null-safe comparison of all four fields. A null or non-FirmwareInfo argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FirmwareInfo))
            return false;

        FirmwareInfo other = (FirmwareInfo) obj;
        return TextUtils.equals(mDeviceSerial, other.mDeviceSerial) &&
                mProductId == other.mProductId &&
                TextUtils.equals(mFirmwareVersion, other.mFirmwareVersion) &&
                TextUtils.equals(mFirmwareVersionLong, other.mFirmwareVersionLong);
    }

    /**
     * Hashes the same four fields that equals compares, with the int boxed, so equal objects give
     * equal hashes.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                mDeviceSerial, mProductId, mFirmwareVersion, mFirmwareVersionLong});
    }

    public FirmwareInfo(String deviceSerial, int productId, String firmwareVersion) {
        mDeviceSerial = deviceSerial;
        mProductId = productId;
        mFirmwareVersion = firmwareVersion;
    }
}
