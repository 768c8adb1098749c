/*
 * Gson response model wrapping the product auth token list, read from the JSON key hashed_keys;
 * the getter returns null if that key is absent.
 */
package com.apple.vienna.v3.repository.network.tempo.model.response;

import com.apple.vienna.v3.repository.network.tempo.model.ProductAuthToken;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductAuthTokenListData {
    @SerializedName("hashed_keys")
    private List<ProductAuthToken> mProductAuthToken;

    public final List<ProductAuthToken> getProductAuthToken() {
        return mProductAuthToken;
    }
}
