/*
 * Completion for the seal test that records each outcome as an analytics event, with category
 * DEVICE_FEATURE, feature SEAL_TEST and state SUCCESS or FAILED, and then passes the outcome to
 * the wrapped callback, which must be non-null.
 */
package com.apple.vienna.v4.application.managers;

import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import unnamed.AnalyticsEvent;
import unnamed.Completion;

public final class SealTestCallback implements Completion
{
    public final Completion callback;

    public SealTestCallback(final Completion callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        final AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
        builder.setCategory(ViennaAnalytics.Category.DEVICE_FEATURE);
        builder.setFeature(ViennaAnalytics.Feature.SEAL_TEST);
        builder.setState(ViennaAnalytics.State.SUCCESS);
        // The event is sent before the caller hears the result, in both branches.
        builder.build().send();
        this.callback.onSuccess();
    }

    @Override
    public final void onFailure() {
        final AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
        builder.setCategory(ViennaAnalytics.Category.DEVICE_FEATURE);
        builder.setFeature(ViennaAnalytics.Feature.SEAL_TEST);
        builder.setState(ViennaAnalytics.State.FAILED);
        builder.build().send();
        this.callback.onFailure();
    }
}
