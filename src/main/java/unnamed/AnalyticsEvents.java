package unnamed;

import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

/** Sends an analytics event with the given state. */
public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    public static void sendWithStatus(AnalyticsEvent event, ViennaAnalytics.State status) {
        event.setStatus(status);
        event.build().send();
    }
}
