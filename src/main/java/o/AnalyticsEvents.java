package o;

import android.os.Bundle;

import com.apple.bondlibrary.Device;

/** Builds the analytics events of the legacy app: a name and its values. */
public final class AnalyticsEvents {
    public static final String KEY_EVENT = "event";

    public static Bundle upgradeStarted(Device device) {
        Bundle event = new Bundle();
        event.putString(KEY_EVENT, "upgrade_started");
        event.putString("product_id", device.getProductId());
        event.putString("firmware_version", device.getFirmwareVersion());
        event.putString("upgrade_firmware_version", device.getUpgradeFirmwareVersion());
        return event;
    }
}
