package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

/**
 * Collects one analytics event: its category, its name (the subcategory), the value, where it
 * came from, an extra text and the device it concerns. build() gives the ViennaAnalytics record;
 * anything not set is sent as the empty default.
 */
public final class AnalyticsEventBuilder {
    public ViennaAnalytics.Category category = ViennaAnalytics.Category.NONE;
    public ViennaAnalytics.Feature eventName = ViennaAnalytics.Feature.NONE;
    public ViennaAnalytics.Origin origin = ViennaAnalytics.Origin.APPLICATION;
    public String value = ViennaAnalytics.DEFAULT_VALUE;
    public String extra = ViennaAnalytics.DEFAULT_VALUE;
    public String productId = ViennaAnalytics.DEFAULT_VALUE;
    public String firmwareVersion = ViennaAnalytics.DEFAULT_VALUE;

    public void setValue(Enum<?> value) {
        this.value = value.name();
    }

    /** The error code goes out as the extra text, as AnalyticsEvent.setReason sends it. */
    public void setErrorCode(ViennaAnalytics.ErrorCode errorCode) {
        this.extra = errorCode.name();
    }

    /** The record for the device: its product id and firmware version go along. */
    public ViennaAnalytics withDevice(BeatsDeviceApi device) {
        productId = String.valueOf(device.getProductId());
        String version = device.getFirmwareVersion();
        firmwareVersion = version != null ? version : ViennaAnalytics.DEFAULT_VALUE;
        return build();
    }

    public ViennaAnalytics build() {
        ViennaAnalytics event = new ViennaAnalytics();
        event.setCategory(category.name());
        event.setSubcategory(eventName.name());
        event.setData(new ViennaAnalytics.Data(productId, firmwareVersion, value, origin.name(), extra));
        return event;
    }
}
