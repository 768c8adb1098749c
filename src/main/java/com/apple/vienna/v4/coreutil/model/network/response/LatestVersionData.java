package com.apple.vienna.v4.coreutil.model.network.response;

import java.util.Objects;

import unnamed.JsonField;
import unnamed.Required;

public class LatestVersionData {

    @Required
    @JsonField("latest_version")
    private String latestVersion;

    @Required
    @JsonField("release_notes")
    private String releaseNotes;

    /**
     * Boxed, so a missing value can be held as null and told apart from false.
     */
    @Required
    @JsonField("supported")
    private Boolean supported;

    @JsonField("update_available")
    @Required
    private Boolean updateAvailable;


    @JsonField("url")
    @Required
    private String url;

    public final String getLatestVersion() {
        return latestVersion;
    }

    public final String getReleaseNotes() {
        return releaseNotes;
    }


    /**
     * A null value reads as false. getUpdateAvailable has no such default and can return null.
     */
    public final Boolean getSupported() {
        return Objects.requireNonNullElse(supported, false);
    }

    public final Boolean getUpdateAvailable() {
        return updateAvailable;
    }

    public final String getUrl() {
        return url;
    }
}
