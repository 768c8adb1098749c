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
    public String productId = ViennaAnalytics.DEFAULT_VALUE;
    public String firmwareVersion = ViennaAnalytics.DEFAULT_VALUE;

    public void setStatus(ViennaAnalytics.State status) {
        this.status = status.name();
    }

    public void setReason(ViennaAnalytics.ErrorCode reason) {
        this.value = reason.name();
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
        event.setSubcategory(name.name());
        event.setData(new ViennaAnalytics.Data(productId, firmwareVersion, status, source.name(), value));
        return event;
    }
}
