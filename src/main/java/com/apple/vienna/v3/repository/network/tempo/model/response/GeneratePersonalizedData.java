/*
 * Gson response model holding firmware data and the URL read from the personalized_firmware key;
 * only the URL has a getter.
 */
package com.apple.vienna.v3.repository.network.tempo.model.response;

import com.apple.vienna.v3.repository.network.tempo.model.FirmwareData;

import com.google.gson.annotations.SerializedName;

public class GeneratePersonalizedData {
    @SerializedName("firmware")
    private FirmwareData mFirmware;

    @SerializedName("personalized_firmware")
    private String mPersonalizedFirmwareUrl;

    public final String getPersonalizedFirmwareUrl() {
        return mPersonalizedFirmwareUrl;
    }
}
