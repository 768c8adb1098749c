/*
 * Gson model for one suggested product: its display name and numeric product id, read from the
 * name and product_id keys.
 */
package com.apple.vienna.v3.repository.network.tempo.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductBase {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("product_id")
    private int id;

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

}
