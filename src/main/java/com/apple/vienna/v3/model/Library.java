/*
 * Name and description pair that Gson can map from JSON and that can be passed through an Android
 * Parcel. CREATOR rebuilds instances from a parcel through the Parcel constructor. toString
 * delegates to j_2.
 */
package com.apple.vienna.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import s9.j_2;

import com.google.gson.annotations.SerializedName;

public class Library implements Parcelable {

    public static final Creator<Library> CREATOR = new Creator<Library>() {
        @Override
        public Library createFromParcel(Parcel in) {
            return new Library(in);
        }

        @Override
        public Library[] newArray(int size) {
            return new Library[size];
        }
    };
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;

    public Library(Parcel in) {
        // The name is read before the description.
        mName = in.readString();
        mDescription = in.readString();
    }

    public final String getDescription() {
        return mDescription;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel holds only strings.
        return 0;
    }

    public final String getName() {
        return mName;
    }

    @Override
    public final String toString() {
        return new j_2().g(this);
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // This write order must match the reads in the Parcel constructor, or the name and
        // description swap.
        dest.writeString(mName);
        dest.writeString(mDescription);
    }
}
