/*
 * Gson response model wrapping a list of product name suggestions, read from the suggested_names
 * key.
 */
package com.apple.vienna.v3.repository.network.tempo.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductData {

    @SerializedName("suggested_names")
    private List<ProductBase> products;

    public final List<ProductBase> getProducts() {
        return products;
    }
}
