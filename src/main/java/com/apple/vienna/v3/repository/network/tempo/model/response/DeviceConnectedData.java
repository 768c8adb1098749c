/*
 * Gson response model for a device-connected call. It carries firmware status (display string,
 * up-to-date flag and nested firmware data) plus the device id and flags for registered, created,
 * existing and updated.
 */
package com.apple.vienna.v3.repository.network.tempo.model.response;

import com.apple.vienna.v3.repository.network.tempo.model.FirmwareData;

import com.google.gson.annotations.SerializedName;

public class DeviceConnectedData {

    @SerializedName("firmware_display_string")
    private String mFirmwareDisplayString;

    @SerializedName("firmware_up_to_date")
    private boolean mFirmwareUpToDate;

    @SerializedName("firmware")
    private FirmwareData mFirmware;

    @SerializedName("device_id")
    private String mDeviceId;

    @SerializedName("device_is_registered")
    private boolean mDeviceIsRegistered;

    @SerializedName("device_created")
    private boolean mDeviceCreated;

    @SerializedName("device_exists")
    private boolean mDeviceExists;

    @SerializedName("device_updated")
    private boolean mDeviceUpdated;

    /**
     * Getters exist only for the three firmware fields; the device id and device flags are filled
     * by Gson but this class offers no accessor for them.
     */
    public final String getFirmwareDisplayString() {
        return mFirmwareDisplayString;
    }

    /**
     * False when the key is absent from the JSON, since the primitive keeps its default.
     */
    public final boolean isFirmwareUpToDate() {
        return mFirmwareUpToDate;
    }

    public final FirmwareData getFirmware() {
        return mFirmware;
    }
}
