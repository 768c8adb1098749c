package unnamed;

import android.os.BatteryManager;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;

/**
 * Decides whether the battery check can be skipped: either the device has the
 * {@code SKIP_BATTERY} feature, or the phone's battery is above 20% and the
 * device's battery is sufficient.
 */
public final class BatteryGate {

    public static boolean shouldSkipBatteryCheck(BatteryManager batteryManager,
                                                 FirmwareUpdateManager firmwareUpdateManager,
                                                 BeatsDeviceApi device) {
        // Throws NullPointerException early if either manager is null.
        batteryManager.getClass();
        firmwareUpdateManager.getClass();
        // 4 is BatteryManager.BATTERY_PROPERTY_CAPACITY
        boolean hasHighHostBattery = batteryManager.getIntProperty(4) > 20;
        boolean deviceHasEnoughBattery = FirmwareUpdateManager.hasEnoughBattery(device);

        // A SKIP_BATTERY device passes whatever the charge levels, though both levels are still
        // read first. A phone battery at exactly 20 does not count as high.
        return device != null && device.containsFeature(BeatsDevice.Feature.SKIP_BATTERY)
                || hasHighHostBattery && deviceHasEnoughBattery;
    }

}
