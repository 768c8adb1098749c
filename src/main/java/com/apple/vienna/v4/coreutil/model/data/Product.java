/*
 * Gson model of a product with its id, name, protocol id and list of Colors. getAdapterType maps
 * the protocol id to a BeatsBase adapter type, and several getters return the same field under a
 * second name.
 */
package com.apple.vienna.v4.coreutil.model.data;

import com.apple.beats.BeatsBase;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product implements Serializable {

    @SerializedName("product_id")
    @Expose
    private String mProductId;

    @SerializedName("product_name")
    @Expose
    private String mProductName;

    @SerializedName("protocol_id")
    @Expose
    private int mProductProtocol;

    @SerializedName("colors")
    @Expose
    private ArrayList<Color> mColorList;

    public Product() {}

    /**
     * The int argument is not stored; all fields keep their defaults.
     */
    public Product(int i) {}

    public final ArrayList getColorList() {
        // Can be null when "colors" is absent from the JSON; getColors returns the same list.
        return mColorList;
    }

    public final String getProductId() {
        return mProductId;
    }

    public final String getProductName() {
        return mProductName;
    }

    /**
     * Returns adapter type of the product
     *
     * @return AdapterType
     */
    public final BeatsBase.AdapterType getAdapterType() {
        int i = mProductProtocol;
        if (i == 2) return BeatsBase.AdapterType.BTP;
        // 2 gives BTP and 4 gives B2P; any other value, including the default 0 when the key is
        // missing, gives BCD.
        if (i != 4) return BeatsBase.AdapterType.BCD;
        return BeatsBase.AdapterType.B2P;
    }

    /**
     * Sets the protocol id to 2, which maps to BTP.
     */
    public final void useBtpProtocol() {
        mProductProtocol = 2;
    }

    public final String getId() {
        return mProductId;
    }

    public final String getName() {
        return mProductName;
    }

    public final ArrayList getColors() {
        return mColorList;
    }

}
