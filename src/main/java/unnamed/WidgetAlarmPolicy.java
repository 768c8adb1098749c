package unnamed;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * Which connected devices the widget's 30-second refresh alarm leaves out.
 */
public final class WidgetAlarmPolicy {

    /**
     * A device is exempt when it reports its levels itself. Only BCD devices and devices with
     * BATTERY_POLLING are polled for them (as the device card does), so only those keep the alarm.
     */
    public static boolean isExempt(BeatsDeviceApi device) {
        return device.getType() != BeatsBase.AdapterType.BCD
                && !device.containsFeature(BeatsDevice.Feature.BATTERY_POLLING);
    }
}
