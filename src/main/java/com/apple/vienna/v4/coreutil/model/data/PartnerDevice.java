/*
 * Gson model of a partner device, holding its address, name and an optional colour. The name can
 * be changed after construction.
 */
package com.apple.vienna.v4.coreutil.model.data;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerDevice implements Serializable {
    @SerializedName("partner_address")
    @Expose
    private String mAddress;

    @SerializedName("partner_name")
    @Expose
    private String mName;

    /**
     * Boxed so that a missing "device_color" stays null instead of 0.
     */
    @SerializedName("device_color")
    @Expose
    private Integer mDeviceColor;

    public PartnerDevice(String address, String name, Integer color) {
        mAddress = address;
        mName = name;
        mDeviceColor = color;
    }

    public final int getDeviceColor() {
        // A null colour comes back as -1, so callers always get an int.
        return mDeviceColor == null ? -1 : mDeviceColor;
    }

    public final String getName() {
        return mName;
    }

    public final void setName(String name) {
        mName = name;
    }
}
