/*
 * Generic envelope of a server response, holding a result code, response time, server version,
 * region and a data payload of type T. Only the payload is read back.
 */
package com.apple.vienna.v4.coreutil.model.data;

import com.google.gson.annotations.SerializedName;

public class TempoResponse<T> {

    @SerializedName("code")
    private int mResultCode;

    @SerializedName("response_time")
    private double mResponseTime;

    @SerializedName("tempo_version")
    private String mTempoVersion;

    @SerializedName("region")
    private String mRegion;

    /**
     * Gson fills this with the type T that the caller gives when parsing.
     */
    @SerializedName("data")
    private T mResultData;

    public final T getResultData() {
        return mResultData;
    }
}
