/*
 * Gson-mapped record of a firmware release: release notes, a download URL, raw and friendly
 * version strings, an id, a last-request timestamp and a personalization flag. Fields bind to JSON
 * keys through SerializedName. Renaming a Java field leaves the mapping unchanged, but changing an
 * annotation value changes which key is read or written.
 */
package com.apple.vienna.v3.model;

import com.google.gson.annotations.SerializedName;

public class Firmware {
    @SerializedName("releaseNotes")
    private String mReleaseNotes;
    /**
     * Left null when the JSON omits the key, as are the other string fields, so callers of the
     * getters must allow for null.
     */
    @SerializedName("url")
    private String mUrl;
    @SerializedName("version")
    private String mVersion;
    @SerializedName("versionFriendly")
    private String mVersionFriendly;
    /**
     * Set only through setId; stays 0 when the JSON omits the key.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("lastRequestDate")
    private long mLastRequestDate;
    /**
     * Stays false when the JSON omits the key.
     */
    @SerializedName("isPersonalizationRequired")
    private boolean mIsPersonalizationRequired;

    public final String getReleaseNotes() {
        return mReleaseNotes;
    }

    public final String getVersionFriendly() {
        return mVersionFriendly;
    }

    public final String getUrl() {
        return mUrl;
    }

    public final String getVersion() {
        return mVersion;
    }

    public final void setId(final int id) {
        mId = id;
    }

    public final void setLastRequestDate(final long lastRequestDate) {
        mLastRequestDate = lastRequestDate;
    }

    public final boolean isPersonalizationRequired() {
        return mIsPersonalizationRequired;
    }

    public final void setPersonalizationRequired(final boolean personalizationRequired) {
        mIsPersonalizationRequired = personalizationRequired;
    }

    public final void setReleaseNotes(final String releaseNotes) {
        mReleaseNotes = releaseNotes;
    }

    public final void setUrl(final String url) {
        mUrl = url;
    }

    public final void setVersion(final String version) {
        mVersion = version;
    }

    public final void setVersionFriendly(final String versionFriendly) {
        mVersionFriendly = versionFriendly;
    }

}
