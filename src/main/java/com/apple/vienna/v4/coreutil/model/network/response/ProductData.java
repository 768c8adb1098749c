/*
 * Gson target whose suggested_names array decodes into ProductBase entries, exposed as a raw List.
 */
package com.apple.vienna.v4.coreutil.model.network.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductData {

    @SerializedName("suggested_names")
    private List<ProductBase> products;

    public final List getProducts() {
        return products;
    }
}
