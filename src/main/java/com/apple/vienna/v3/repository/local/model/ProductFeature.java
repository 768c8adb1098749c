/*
 * Gson model that pairs a numeric "product_id" with a "versions" map from string keys to lists of
 * BeatsDevice.Feature, and exposes both through getters only.
 */
package com.apple.vienna.v3.repository.local.model;

import com.apple.vienna.v3.managers.BeatsDevice;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ProductFeature {

    @SerializedName("product_id")
    private int mProductId;

    @SerializedName("versions")
    private Map<String, List<BeatsDevice.Feature>> mVersions;

    public int getProductId() {
        return mProductId;
    }

    public Map<String, List<BeatsDevice.Feature>> getVersions() {
        return mVersions;
    }
}
