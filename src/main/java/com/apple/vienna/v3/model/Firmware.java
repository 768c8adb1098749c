package com.apple.vienna.v3.model;

import t9.c_2;

/**
 * Unset strings stay null. mId and mLastRequestDate default to 0, and mIsPersonalizationRequired
 * defaults to false.
 */
public class Firmware {
    @c_2("releaseNotes")
    private String mReleaseNotes;
    @c_2("url")
    private String mUrl;
    @c_2("version")
    private String mVersion;
    @c_2("versionFriendly")
    private String mVersionFriendly;
    @c_2("id")
    private int mId;
    @c_2("lastRequestDate")
    private long mLastRequestDate;
    @c_2("isPersonalizationRequired")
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

    /**
     * mVersion and mVersionFriendly are separate fields. Neither getter falls back to the other
     * when unset.
     */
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
