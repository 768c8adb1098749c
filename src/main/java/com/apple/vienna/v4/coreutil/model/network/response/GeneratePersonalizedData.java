package com.apple.vienna.v4.coreutil.model.network.response;

import com.apple.vienna.v4.coreutil.model.data.FirmwareData;

import unnamed.JsonField;

public class GeneratePersonalizedData {

    @JsonField("firmware")
    private FirmwareData mFirmware;

    /**
     * Read from the "personalized_firmware" key. The getter returns it as is.
     */
    @JsonField("personalized_firmware")
    private String mPersonalizedFirmwareUrl;

    public final String getPersonalizedFirmwareUrl() {
        return mPersonalizedFirmwareUrl;
    }


}
