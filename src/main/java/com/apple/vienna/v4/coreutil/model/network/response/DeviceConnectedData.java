package com.apple.vienna.v4.coreutil.model.network.response;

import com.apple.vienna.v4.coreutil.model.data.FirmwareData;

import unnamed.JsonField;

/**
 * Response to a device-connected call. Only the firmware fields have getters here.
 */
public class DeviceConnectedData {

    @JsonField("device_created")
    private boolean mDeviceCreated;

    @JsonField("device_id")
    private String mDeviceId;

    @JsonField("device_updated")
    private boolean mDeviceUpdated;

    @JsonField("device_exists")
    private boolean mDeviceExists;
    @JsonField("device_is_registered")
    private boolean mDeviceIsRegistered;

    @JsonField("firmware_up_to_date")
    private boolean mFirmwareUpToDate;

    @JsonField("firmware_display_string")
    private String mFirmwareDisplayString;

    @JsonField("firmware")
    private FirmwareData mFirmware;


    public final FirmwareData getFirmware() {
        return mFirmware;
    }

    public final String getFirmwareDisplayString() {
        return mFirmwareDisplayString;
    }

    /**
     * Primitive boolean, so it stays false unless the response sets "firmware_up_to_date".
     */
    public final boolean isFirmwareUpToDate() {
        return mFirmwareUpToDate;
    }

}
