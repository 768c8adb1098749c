/*
 * Extends the firmware request model with a color id and a device fuse string, and sets the
 * firmware_check flag to true in its only constructor.
 */
package com.apple.vienna.v3.repository.network.tempo.model.request;

import com.google.gson.annotations.SerializedName;

public class ProductFirmwareInfo extends FirmwareInfo {
    @SerializedName("color_id")
    private int mColorId;

    @SerializedName("device_fuse")
    private String mDeviceFuse;

    @SerializedName("firmware_check")
    private boolean mFirmwareCheck;

    public ProductFirmwareInfo(String deviceSerial, int productId, int colorId, String firmwareVersion, String deviceFuse) {
        super(deviceSerial, productId, firmwareVersion);
        mColorId = colorId;
        mFirmwareCheck = true;
        mDeviceFuse = deviceFuse;
    }
}
