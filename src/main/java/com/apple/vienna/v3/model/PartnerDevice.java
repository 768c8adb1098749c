/*
 * Serializable, Gson-mapped record of a partner device's Bluetooth address, friendly name and
 * color. Expose marks each field for serializers that include only exposed fields.
 */
package com.apple.vienna.v3.model;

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

    @SerializedName("device_color")
    @Expose
    private Integer mDeviceColor;

    public PartnerDevice(String bluetoothAddress, String friendlyName, Integer color) {
        mAddress = bluetoothAddress;
        mName = friendlyName;
        mDeviceColor = color;
    }

    public final String getAddress() {
        return mAddress;
    }

    public final int getDeviceColor() {
        // A null color is reported as -1, so the getter never fails on unboxing.
        return mDeviceColor == null ? -1 : mDeviceColor;
    }

    public final String getName() {
        return mName;
    }
}
