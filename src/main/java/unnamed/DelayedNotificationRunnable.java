package unnamed;

import android.app.NotificationManager;

import com.apple.vienna.v4.application.managers.BeatsNotificationManager;

/**
 * Posted by BeatsNotificationManager 2 s after a device state change; text is the device's
 * Bluetooth address, the id its notifications are posted under. Kind 0 (connected) removes the
 * beats-found and associate-request notifications, kind 1 (connected or heart rate active) the
 * heart-rate ones, kind 2 the battery one.
 */
public final class DelayedNotificationRunnable implements Runnable {
    public final int kind;
    public BeatsNotificationManager manager;
    public String text;

    public DelayedNotificationRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        NotificationManager notificationManager = (NotificationManager) this.manager.notificationHelper.pending;
        int id = this.text.hashCode();
        switch (this.kind) {
            case 0:
                notificationManager.cancel("beats_found_tag", id);
                notificationManager.cancel("associate_request_tag", id);
                break;
            case 1:
                notificationManager.cancel("beats_heart_rate_activating_tag", id);
                notificationManager.cancel("beats_heart_rate_failed_to_connect_tag", id);
                break;
            default:
                notificationManager.cancel("beats_battery_tag", id);
                break;
        }
    }
}
