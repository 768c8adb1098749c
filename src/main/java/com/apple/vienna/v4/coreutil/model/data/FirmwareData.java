/*
 * Gson model of one firmware entry from the server, with its id, the long and friendly version
 * strings, the version split into major, minor and revision numbers, the file URL, release notes,
 * description, module file URL and locale. Getters return the fields as read, so missing numbers
 * come back as 0 and missing strings as null.
 */
package com.apple.vienna.v4.coreutil.model.data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable, so an entry can be passed between screens as it is.
 */
public class FirmwareData implements Serializable {

    @SerializedName("firmware_id")
    private int mId;
    
    @SerializedName("firmware_version_long")
    private String mFirmwareVersionLong;
    
    @SerializedName("firmware_version_major")
    private int mVersionMajor;
    
    @SerializedName("firmware_version_minor")
    private int mVersionMinor;
    
    @SerializedName("firmware_version_revision")
    private int mVersionRevision;
    
    @SerializedName("firmware_version_friendly")
    private String mFirmwareVersionFriendly;
    
    @SerializedName("firmware_file_url")
    private String mFileUrl;
    
    @SerializedName("firmware_release_notes")
    private String mReleaseNotes;
    
    @SerializedName("firmware_description")
    private String mDescription;

    @SerializedName("firmware_module_original_file_url")
    private String mModuleOriginalFileUrl;

    @SerializedName("locale")
    private String mLocale;

    public final String getDescription() {
        return mDescription;
    }

    public final String getFileUrl() {
        return mFileUrl;
    }

    public final String getFirmwareVersionFriendly() {
        return mFirmwareVersionFriendly;
    }

    public final String getFirmwareVersionLong() {
        return mFirmwareVersionLong;
    }

    public final int getId() {
        return mId;
    }

    public final String getReleaseNotes() {
        return mReleaseNotes;
    }

    public final int getVersionMajor() {
        return mVersionMajor;
    }

    public final int getVersionMinor() {
        return mVersionMinor;
    }

    public final int getVersionRevision() {
        return mVersionRevision;
    }
}
