/*
 * Gson model for one firmware release, filled from the "firmware_*" and "locale" keys of a
 * response. It carries an id, a description and release notes, a friendly and a long version
 * string, and the file URL. The major, minor and revision numbers are kept as separate ints.
 * Fields missing from the JSON keep their defaults, 0 for numbers and null for strings, because
 * Gson does not set fields that have no matching key.
 */
package com.apple.vienna.v3.repository.network.tempo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FirmwareData implements Serializable {

    @SerializedName("firmware_id")
    private int mId;

    @SerializedName("locale")
    private String mLocale;

    @SerializedName("firmware_description")
    private String mDescription;

    @SerializedName("firmware_release_notes")
    private String mReleaseNotes;

    @SerializedName("firmware_version_friendly")
    private String mFirmwareVersionFriendly;

    @SerializedName("firmware_version_long")
    private String mFirmwareVersionLong;

    @SerializedName("firmware_version_major")
    private int mVersionMajor;

    @SerializedName("firmware_version_minor")
    private int mVersionMinor;

    @SerializedName("firmware_version_revision")
    private int mVersionRevision;

    @SerializedName("firmware_file_url")
    private String mFileUrl;

    @SerializedName("firmware_module_original_file_url")
    private String mModuleOriginalFileUrl;

    public String getDescription() {
        return mDescription;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    public String getFirmwareVersionFriendly() {
        return mFirmwareVersionFriendly;
    }

    public String getFirmwareVersionLong() {
        return mFirmwareVersionLong;
    }

    public int getId() {
        return mId;
    }

    public String getReleaseNotes() {
        return mReleaseNotes;
    }

    public int getVersionMajor() {
        return mVersionMajor;
    }

    public int getVersionMinor() {
        return mVersionMinor;
    }

    public int getVersionRevision() {
        return mVersionRevision;
    }
}
