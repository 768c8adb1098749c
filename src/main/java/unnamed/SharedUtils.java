package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/** Shared helpers of the home screen. */
public final class SharedUtils {
    private SharedUtils() {
    }

    /**
     * The device model the home screen emits after a firmware check: the device itself, since a
     * device model is a BeatsDeviceApi (NotificationToggleStep hands its DeviceModel to
     * BeatsNotificationManager.showUpdateAvailableNotification, which takes a BeatsDeviceApi).
     */
    public static BeatsDeviceApi toDeviceModel(BeatsDeviceApi device) {
        return device;
    }
}
