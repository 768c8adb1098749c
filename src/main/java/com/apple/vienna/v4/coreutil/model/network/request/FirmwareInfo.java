/*
 * Request body describing a device's firmware, serialized by Gson under snake_case keys. The
 * constructor fixes the serial, product id and short version, and the optional long version is set
 * afterwards. equals and hashCode cover all four fields, so two instances match only when each
 * field matches, with a null matching a null.
 */
package com.apple.vienna.v4.coreutil.model.network.request;

import android.text.TextUtils;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class FirmwareInfo {

    @SerializedName("device_serial")
    @Expose
    private final String mDeviceSerial;

    @SerializedName("product_id")
    @Expose
    private int mProductId;

    @SerializedName("firmware_version")
    private String mFirmwareVersion;

    @SerializedName("firmware_version_long")
    private String mFirmwareVersionLong;

    public FirmwareInfo(String deviceSerial,
                           int productId, String firmwareVersion) {
        mDeviceSerial = deviceSerial;
        mProductId = productId;
        mFirmwareVersion = firmwareVersion;
    }


    /**
     * This changes the result of equals and hashCode, so set it before the instance goes into a
     * hash-based collection.
     */
    public final void setFirmwareVersionLong(String firmwareVersionLong) {
        mFirmwareVersionLong = firmwareVersionLong;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FirmwareInfo) {
            FirmwareInfo firmwareInfo = (FirmwareInfo) obj;
            return TextUtils.equals(mDeviceSerial, firmwareInfo.mDeviceSerial)
                    && mProductId == firmwareInfo.mProductId
                    && TextUtils.equals(mFirmwareVersion, firmwareInfo.mFirmwareVersion)
                    && TextUtils.equals(mFirmwareVersionLong, firmwareInfo.mFirmwareVersionLong);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                mDeviceSerial, mProductId, mFirmwareVersion, mFirmwareVersionLong});
    }
}
