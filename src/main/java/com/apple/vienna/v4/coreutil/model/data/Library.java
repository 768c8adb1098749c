/*
 * Name and description of one library, readable from JSON through Gson and passed between
 * components as a Parcelable. The Parcel constructor reads both strings in the order writeToParcel
 * writes them.
 */
package com.apple.vienna.v4.coreutil.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import unnamed.ParcelCreator2;

public class Library implements Parcelable {
    /**
     * Parcelable creator that Android calls to rebuild a Library from a Parcel.
     */
    public static final Parcelable.Creator<Library> CREATOR = new ParcelCreator2(19);
    @SerializedName("name")
    private final String mName;

    @SerializedName("description")
    private final String mDescription;

    public Library(Parcel parcel) {
        // The read order, name then description, must match the write order in writeToParcel, or
        // the two values land in each other's field.
        this.mName = parcel.readString();
        this.mDescription = parcel.readString();
    }

    public final String getDescription() {
        return mDescription;
    }

    public final String getName() {
        return mName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Returns the JSON that Gson.toJson produces for this object.
        return new Gson().toJson(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mName);
        parcel.writeString(this.mDescription);
    }
}
