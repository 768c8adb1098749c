/*
 * Gson model of a product authentication token made of an integer seed and a hashed key string.
 * Two tokens compare equal when both fields match, and toString joins them as "seed:key".
 */
package com.apple.vienna.v4.coreutil.model.data;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductAuthToken implements Serializable {
    @SerializedName("seed")
    @Expose
    private int mSeed;
    @SerializedName("hashed_key")
    @Expose
    private String mTokenKey;

    public ProductAuthToken(int seed, String tokenKey) {
        mSeed = seed;
        mTokenKey = tokenKey;
    }

    public ProductAuthToken() {}

    public final int getSeed() {
        return mSeed;
    }

    public final String getTokenKey() {
        return mTokenKey;
    }

    @Override
    public final boolean equals(Object obj) {

        final ProductAuthToken other = (ProductAuthToken)obj;
        // Equal only when both keys are non-null, the keys are equal and the seeds match; a null
        // key on either side gives false.
        if ((other != null) && (other.mTokenKey != null) && (mTokenKey != null)) {
            if (other.mTokenKey.equals(mTokenKey) && (other.mSeed == mSeed)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // For example, seed 3 with a null key hashes to 31 * 3 + 0 = 93.
        return 31 * mSeed + ((mTokenKey != null) ? mTokenKey.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return mSeed + ":" + mTokenKey;
    }
}
