package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import kotlin.Lazy;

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
    /** The app context (Koin's ViewContext), for the texts an event's label is read from. */
    public final Lazy<ViewContext> resources = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(14));

    /** The same as name, under the name the drawer's events use: the action taken. */
    public ViennaAnalytics.Feature getAction() {
        return name;
    }

    public void setAction(ViennaAnalytics.Feature action) {
        this.name = action;
    }

    /** The same as value, under the name the drawer's events use: the label of what was clicked. */
    public String getLabel() {
        return value;
    }

    public void setLabel(String label) {
        this.value = label;
    }

    /** The same as name, under the name the listening-mode write uses: the feature the event is about. */
    public ViennaAnalytics.Feature getFeature() {
        return name;
    }

    public void setFeature(ViennaAnalytics.Feature feature) {
        this.name = feature;
    }

    /** The same as source, under the name the listening-mode write uses: where the change came from. */
    public ViennaAnalytics.Origin getOrigin() {
        return source;
    }

    public void setOrigin(ViennaAnalytics.Origin origin) {
        this.source = origin;
    }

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

    /** The builder the device's feature events are made with: category, feature and state, then build(). */
    public static final class Builder {
        private final AnalyticsEvent event = new AnalyticsEvent();

        public void setCategory(ViennaAnalytics.Category category) {
            event.category = category;
        }

        public void setFeature(ViennaAnalytics.Feature feature) {
            event.name = feature;
        }

        public void setState(ViennaAnalytics.State state) {
            event.setStatus(state);
        }

        public ViennaAnalytics build() {
            return event.build();
        }
    }
}
