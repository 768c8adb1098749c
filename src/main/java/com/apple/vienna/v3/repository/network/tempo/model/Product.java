/*
 * Gson model for a product: a string id, a name, a list of Color entries and a numeric protocol id
 * that getProtocol turns into a BeatsBase.Protocol.
 */
package com.apple.vienna.v3.repository.network.tempo.model;

import com.apple.beats.BeatsBase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable {

    @SerializedName("product_id")
    @Expose
    private String mProductId;

    @SerializedName("product_name")
    @Expose
    private String mProductName;

    @SerializedName("colors")
    @Expose
    private ArrayList<Color> mColorList;

    @SerializedName("protocol_id")
    @Expose
    private int mProductProtocol;

    public List<Color> getColors() {
        return mColorList;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductName() {
        return mProductName;
    }

    /**
     * Maps 2 to BTP and 4 to B2P. The value 3, the 0 left when the key is missing, and any other
     * value all give BCD.
     */
    public BeatsBase.Protocol getProtocol() {
        switch (this.mProductProtocol) {
            case 2:
                return BeatsBase.Protocol.BTP;
            case 3:
            default:
                return BeatsBase.Protocol.BCD;
            case 4:
                return BeatsBase.Protocol.B2P;
        }
    }

    /**
     * Overwrites the parsed protocol id, so later getProtocol calls return BTP.
     */
    public void setProtocolBtp() {
         mProductProtocol = 2;
    }
}
