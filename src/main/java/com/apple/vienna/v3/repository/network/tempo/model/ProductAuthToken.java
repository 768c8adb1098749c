/*
 * Gson model for a hashed key string and an integer seed, compared and hashed by value.
 */
package com.apple.vienna.v3.repository.network.tempo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductAuthToken implements Serializable {

    @SerializedName("hashed_key")
    @Expose
    private String mTokenKey;

    @SerializedName("seed")
    @Expose
    private int mSeed;

    public int getSeed() {
        return mSeed;
    }

    public String getTokenKey() {
        return mTokenKey;
    }

    /**
     * Tokens are equal only when both keys are non-null and equal and the seeds match; a null
     * argument or a null key gives false.
     */
    @Override
    public boolean equals(Object obj) {
        ProductAuthToken token = (ProductAuthToken) obj;
        String key = this.mTokenKey;
        if (token != null && key != null) {
            String otherKey = token.mTokenKey;
            if (otherKey == null || !otherKey.equals(key)) {
                return false;
            }
            return token.mSeed == this.mSeed;
        }
        return false;
    }

    /**
     * Computes 31 * seed + the key's hash, using 0 for a null key; seed 2 with a key hashing to 5
     * gives 67.
     */
    @Override
    public int hashCode() {
        return 31 * mSeed + (mTokenKey != null ? mTokenKey.hashCode() : 0);
    }
}
