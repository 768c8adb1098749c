/*
 * Gson model of a product's id and name, read from the product_id and name keys.
 */
package com.apple.vienna.v4.coreutil.model.network.response;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ProductBase {

    @Expose
    @SerializedName("product_id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;


    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }


    /**
     * Returns the same product_id value as getId.
     */
    public final int getProductId() {
        return id;
    }

}
