/*
 * Gson model wrapping the list of ViennaAnalytics entries sent or stored under the JSON key
 * "logs".
 */
package com.apple.vienna.v4.coreutil.model.data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ViennaAnalyticsList {
    public static final int $stable = 8;
    @SerializedName("logs")
    @Expose
    private List<ViennaAnalytics> analyticsEntries = new ArrayList();

    public final List<ViennaAnalytics> getAnalyticsEntries() {
        return this.analyticsEntries;
    }

    public final void setAnalyticsEntries(List<ViennaAnalytics> list) {
        this.analyticsEntries = list;
    }
}
