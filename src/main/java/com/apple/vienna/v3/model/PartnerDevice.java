package com.apple.vienna.v3.model;

import java.io.Serializable;

import t9.a_2;
import t9.c_2;

public class PartnerDevice implements Serializable {

    @c_2("partner_address")
    @a_2
    private String mAddress;

    @c_2("partner_name")
    @a_2
    private String mName;

    @c_2("device_color")
    @a_2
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
        // A missing color comes back as -1, so callers get a primitive without a null check. A
        // stored -1 looks the same.
        return mDeviceColor == null ? -1 : mDeviceColor;
    }

    public final String getName() {
        return mName;
    }
}
