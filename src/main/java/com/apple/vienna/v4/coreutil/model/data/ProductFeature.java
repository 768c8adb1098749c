/*
 * Gson model linking a product id to a map from version strings to lists of BeatsDevice.Feature
 * values. Both getters return that same map.
 */
package com.apple.vienna.v4.coreutil.model.data;

import com.apple.vienna.v4.application.managers.BeatsDevice;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class ProductFeature {

    @SerializedName("product_id")
    private int mProductId;

    @SerializedName("versions")
    private Map<String, List<BeatsDevice.Feature>> mVersions;

    public final int getProductId() {
        return mProductId;
    }

    public final Map getVersions() {
        return mVersions;
    }

    public final Map getFeaturesByVersion() {
        return mVersions;
    }
}
