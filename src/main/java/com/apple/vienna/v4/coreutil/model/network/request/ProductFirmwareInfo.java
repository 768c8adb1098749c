/*
 * Extends the firmware request with a colour id, a device fuse and a firmware_check flag, each
 * serialized by Gson under its own key.
 */
package com.apple.vienna.v4.coreutil.model.network.request;

import com.google.gson.annotations.SerializedName;

public class ProductFirmwareInfo extends FirmwareInfo {
    @SerializedName("color_id")
    private final int mColorId;

    @SerializedName("firmware_check")
    private final boolean mFirmwareCheck;

    @SerializedName("device_fuse")
    private final String mDeviceFuse;

    /**
     * The argument order differs from FirmwareInfo's: productId comes first, and serialNumber is
     * passed on as the device serial.
     */
    public ProductFirmwareInfo(int productId, int colorId, String serialNumber, String firmwareVersion, String deviceFuse) {
        super(serialNumber, productId, firmwareVersion);
        mColorId = colorId;
        // Every instance built here sends firmware_check as true.
        mFirmwareCheck = true;
        mDeviceFuse = deviceFuse;
    }

}
