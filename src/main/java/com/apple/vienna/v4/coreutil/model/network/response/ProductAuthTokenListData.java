/*
 * Gson target whose hashed_keys array is decoded into ProductAuthToken objects.
 */
package com.apple.vienna.v4.coreutil.model.network.response;

import com.apple.vienna.v4.coreutil.model.data.ProductAuthToken;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductAuthTokenListData {

    @SerializedName("hashed_keys")
    private List<ProductAuthToken> mProductAuthToken;

    /**
     * Returns the list as a raw List, which is null when the key is absent.
     */
    public final List getProductAuthToken() {
        return mProductAuthToken;
    }
}
