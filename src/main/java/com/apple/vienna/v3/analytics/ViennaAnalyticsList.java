/*
 * Wraps ViennaAnalytics entries so they serialize under a "logs" key, using the Gson Expose and
 * SerializedName annotations; the list starts empty, the getter returns the live list, and the
 * setter stores the caller's list itself rather than a copy.
 */
package com.apple.vienna.v3.analytics;

import java.util.ArrayList;
import java.util.List;

import ra.e0_2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ViennaAnalyticsList {

    @SerializedName("logs")
    @Expose
    private List<ViennaAnalytics> analyticsEntries = new ArrayList<>();

    public final List<ViennaAnalytics> getAnalyticsEntries() {
        return analyticsEntries;
    }

    public final void setAnalyticsEntries(List<ViennaAnalytics> analyticsEntries) {
        e0_2.g(analyticsEntries, "<set-?>");
        this.analyticsEntries = analyticsEntries;
    }
}
