package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

/**
 * One analytics event told by its state: the category, the name (the subcategory), where it came
 * from, the status (sent as the record's value) and the value text or, for a failure, the reason
 * (sent as the record's extra). build() gives the ViennaAnalytics record; anything not set is sent
 * as the empty default.
 */
public final class AnalyticsEvent {
    public ViennaAnalytics.Category category = ViennaAnalytics.Category.NONE;
    public ViennaAnalytics.Feature name = ViennaAnalytics.Feature.NONE;
    public ViennaAnalytics.Origin source = ViennaAnalytics.Origin.APPLICATION;
    public String status = ViennaAnalytics.DEFAULT_VALUE;
    public String value = ViennaAnalytics.DEFAULT_VALUE;

    public void setStatus(ViennaAnalytics.State status) {
        this.status = status.name();
    }

    public void setReason(ViennaAnalytics.ErrorCode reason) {
        this.value = reason.name();
    }

    /** The record for the device: its product id and firmware version go along. */
    public ViennaAnalytics withDevice(BeatsDeviceApi device) {
        return builder().withDevice(device);
    }

    public ViennaAnalytics build() {
        return builder().build();
    }

    /** The same record as AnalyticsEventBuilder makes: the status goes out as its value, the value text as its extra. */
    private AnalyticsEventBuilder builder() {
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.category = category;
        builder.eventName = name;
        builder.origin = source;
        builder.value = status;
        builder.extra = value;
        return builder;
    }
}
