/*
 * Gson target that decodes the products array into Product objects, returned as a raw List that is
 * null when the key is absent.
 */
package com.apple.vienna.v4.coreutil.model.network.response;

import com.apple.vienna.v4.coreutil.model.data.Product;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductListData {

    @SerializedName("products")
    private List<Product> mProductList;

    public final List getProductList() {
        return mProductList;
    }
}
