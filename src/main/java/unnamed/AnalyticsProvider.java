package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

/** The action of the developer-mode entry "new analytics": one analytics event (a click), for the entry's device when one is selected, sent as the app sends its events. */
public final class AnalyticsProvider implements DebugActionListener {
    @Override
    public final void handle(DebugAction action) {
        BeatsDeviceApi device = (BeatsDeviceApi) action.selectedDevice.getValue();
        AnalyticsEvent event = new AnalyticsEvent();
        event.category = ViennaAnalytics.Category.ACTION;
        event.name = ViennaAnalytics.Feature.CLICK;
        (device != null ? event.withDevice(device) : event.build()).send();
    }
}
