/*
 * Gson target for the server's reply about a connected device, mapping snake_case JSON keys onto
 * fields. Callers read the nested firmware record, its display string and the up-to-date flag
 * through the getters.
 */
package com.apple.vienna.v4.coreutil.model.network.response;

import com.apple.vienna.v4.coreutil.model.data.FirmwareData;

import com.google.gson.annotations.SerializedName;

public class DeviceConnectedData {

    @SerializedName("device_created")
    private boolean mDeviceCreated;

    @SerializedName("device_id")
    private String mDeviceId;

    @SerializedName("device_updated")
    private boolean mDeviceUpdated;

    @SerializedName("device_exists")
    private boolean mDeviceExists;
    @SerializedName("device_is_registered")
    private boolean mDeviceIsRegistered;

    @SerializedName("firmware_up_to_date")
    private boolean mFirmwareUpToDate;

    @SerializedName("firmware_display_string")
    private String mFirmwareDisplayString;

    /**
     * The nested JSON object is decoded into FirmwareData, and this stays null when the reply
     * omits it.
     */
    @SerializedName("firmware")
    private FirmwareData mFirmware;


    public final FirmwareData getFirmware() {
        return mFirmware;
    }

    public final String getFirmwareDisplayString() {
        return mFirmwareDisplayString;
    }

    /**
     * An absent key leaves the field at its default of false.
     */
    public final boolean isFirmwareUpToDate() {
        return mFirmwareUpToDate;
    }

}
