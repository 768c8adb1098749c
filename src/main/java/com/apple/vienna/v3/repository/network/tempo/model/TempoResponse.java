/*
 * Generic wrapper for a server response: Gson fills the timing, version, region and code fields,
 * and the typed payload under "data" is read through getResultData.
 */
package com.apple.vienna.v3.repository.network.tempo.model;

import com.google.gson.annotations.SerializedName;

public class TempoResponse<T> {

    @SerializedName("response_time")
    private double mResponseTime;

    @SerializedName("tempo_version")
    private String mTempoVersion;

    @SerializedName("region")
    private String mRegion;

    @SerializedName("code")
    private int mResultCode;

    @SerializedName("data")
    private T mResultData;

    public T getResultData() {
        return mResultData;
    }
}
