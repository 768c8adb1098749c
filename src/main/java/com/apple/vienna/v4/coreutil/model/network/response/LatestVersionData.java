/*
 * Gson target for a latest-version check, holding the version, release notes, URL and two boolean
 * flags.
 */
package com.apple.vienna.v4.coreutil.model.network.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class LatestVersionData {

    @Expose
    @SerializedName("latest_version")
    private String latestVersion;

    @Expose
    @SerializedName("release_notes")
    private String releaseNotes;

    @Expose
    @SerializedName("supported")
    private Boolean supported;

    @SerializedName("update_available")
    @Expose
    private Boolean updateAvailable;


    @SerializedName("url")
    @Expose
    private String url;

    public final String getLatestVersion() {
        return latestVersion;
    }

    public final String getReleaseNotes() {
        return releaseNotes;
    }


    /**
     * Returns false instead of null when supported is missing or null in the JSON.
     */
    public final Boolean getSupported() {
        return Objects.requireNonNullElse(supported, false);
    }

    /**
     * Unlike getSupported, this returns null when update_available is absent, so a caller that
     * unboxes it must check first.
     */
    public final Boolean getUpdateAvailable() {
        return updateAvailable;
    }

    public final String getUrl() {
        return url;
    }
}
