/*
 * Gson response model for the app's latest-version check, with every field marked @Expose.
 */
package com.apple.vienna.v3.repository.network.tempo.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestVersionData {

    /**
     * This is a boxed Boolean, so a missing update_available key leaves null rather than false,
     * and unboxing it then throws.
     */
    @Expose
    @SerializedName("update_available")
    private Boolean updateAvailable;

    @Expose
    @SerializedName("latest_version")
    private String latestVersion;

    @Expose
    @SerializedName("url")
    private String url;

    public final Boolean getUpdateAvailable() {
        return updateAvailable;
    }

    public final String getUrl() {
        return url;
    }

}
