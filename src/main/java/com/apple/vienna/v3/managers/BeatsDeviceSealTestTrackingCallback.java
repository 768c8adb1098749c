/*
 * Wraps a result callback so that each seal test outcome is first sent as an analytics event,
 * under the device-feature category and the seal-test action, and then forwarded unchanged to the
 * wrapped callback.
 */
package com.apple.vienna.v3.managers;

import com.apple.beats.BeatsClient;
import com.apple.vienna.v3.analytics.ViennaAnalytics;

import events.AnalyticsEvent;

public final class BeatsDeviceSealTestTrackingCallback implements BeatsClient.ResultCallback {

    public final BeatsClient.ResultCallback callback;

    public BeatsDeviceSealTestTrackingCallback(final BeatsClient.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
        builder.setCategory(ViennaAnalytics.AnalyticsCategory.DEVICE_FEATURE);
        builder.setAction(ViennaAnalytics.AnalyticsAction.SEAL_TEST);
        builder.setEvent(ViennaAnalytics.Event.SUCCESS);
        // The event is sent before the wrapped callback runs, so it is recorded even if that
        // callback throws.
        builder.build().send();
        callback.onSuccess();
    }

    @Override
    public final void onFailure() {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
        builder.setCategory(ViennaAnalytics.AnalyticsCategory.DEVICE_FEATURE);
        builder.setAction(ViennaAnalytics.AnalyticsAction.SEAL_TEST);
        // Failure is recorded with the FAILED event and then passed on as onFailure, mirroring the
        // success path.
        builder.setEvent(ViennaAnalytics.Event.FAILED);
        builder.build().send();
        callback.onFailure();
    }
}
