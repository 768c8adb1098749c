/*
 * Gson response model holding the product list from the products key; the getter returns null when
 * that key is absent.
 */
package com.apple.vienna.v3.repository.network.tempo.model.response;

import com.apple.vienna.v3.repository.network.tempo.model.Product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListData {

    @SerializedName("products")
    private List<Product> mProductList;

    public final List<Product> getProductList() {
        return mProductList;
    }
}
