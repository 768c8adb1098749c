/*
 * Gson target for a personalized-firmware reply, pairing a FirmwareData record with the string
 * under personalized_firmware.
 */
package com.apple.vienna.v4.coreutil.model.network.response;

import com.apple.vienna.v4.coreutil.model.data.FirmwareData;

import com.google.gson.annotations.SerializedName;

public class GeneratePersonalizedData {

    @SerializedName("firmware")
    private FirmwareData mFirmware;

    @SerializedName("personalized_firmware")
    private String mPersonalizedFirmwareUrl;

    /**
     * Null when the reply lacks that key.
     */
    public final String getPersonalizedFirmwareUrl() {
        return mPersonalizedFirmwareUrl;
    }


}
