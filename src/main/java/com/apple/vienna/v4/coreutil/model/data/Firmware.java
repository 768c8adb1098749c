/*
 * Gson model of a firmware release, with its id, version strings, release notes, download and
 * personalized URLs and update flags. It is filled either from JSON keys or through its setters.
 * Null-safe version reads go through getVersion, which turns a missing version into "", and
 * getDisplayVersion prefers the friendly version over the plain one.
 */
package com.apple.vienna.v4.coreutil.model.data;

import com.google.gson.annotations.SerializedName;

public class Firmware {

    @SerializedName("id")
    private int mId;

    @SerializedName("version")
    private String mVersion;

    @SerializedName("versionFriendly")
    private String mVersionFriendly;

    @SerializedName("releaseNotes")
    private String mReleaseNotes;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("isPersonalizationRequired")
    private boolean mIsPersonalizationRequired;

    @SerializedName("lastRequestDate")
    private long mLastRequestDate;

    @SerializedName("updateType")
    private int mUpdateType;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("personalizedUrl")
    private String mPersonalizedUrl;

    public Firmware() {}

    /**
     * The int argument is not stored; every field keeps its default, as with the no-argument
     * constructor.
     */
    public Firmware(int i) {}

    public final String getReleaseNotes() {
        return mReleaseNotes;
    }

    public final String getUrl() {
        return mUrl;
    }

    public final String getVersion() {
        // A null version is read as "", so callers never get null from here.
        return mVersion != null ? mVersion : "";
    }

    /** The version shown to the user: the friendly one, else the plain one. */
    public final String getDisplayVersion() {
        String friendly = getVersionFriendly();
        // For example, friendly "1.2" gives "1.2"; friendly null and version "1.2.3" gives
        // "1.2.3"; both null gives "".
        return friendly != null ? friendly : getVersion();
    }

    /** getVersion under the name the GATT update presenter uses. */
    public final String getVersionInfo() {
        // Same result as getVersion, including "" for a null version.
        return getVersion();
    }

    public final String getVersionFriendly() {
        return mVersionFriendly;
    }

    public final boolean isPersonalizationRequired() {
        return mIsPersonalizationRequired;
    }

    public final void setId(int mId) {
        this.mId = mId;
    }

    public final void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public final void setVersionFriendly(String mVersionFriendly) {
        this.mVersionFriendly = mVersionFriendly;
    }

    /** setVersionFriendly under the name the firmware migration uses. */
    public final void setFriendlyVersion(String versionFriendly) {
        // Writes the same mVersionFriendly field that getVersionFriendly and getDisplayVersion
        // read.
        setVersionFriendly(versionFriendly);
    }

    public final void setReleaseNotes(String mReleaseNotes) {
        this.mReleaseNotes = mReleaseNotes;
    }

    public final void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public final void setPersonalizationRequired(boolean personalizationRequired) {
        // The setter name drops the "Is" prefix of the field it writes.
        mIsPersonalizationRequired = personalizationRequired;
    }

    public final void setLastRequestDate(long mLastRequestDate) {
        this.mLastRequestDate = mLastRequestDate;
    }

    public final void setUpdateType(int updateType) {
        mUpdateType = updateType;
    }

    public final void setDescription(String description) {
        mDescription = description;
    }

    public final void setPersonalizedUrl(String personalizedUrl) {
        mPersonalizedUrl = personalizedUrl;
    }
}
