/*
 * Chooses a tag from notificationType and returns early if the manager already has an active
 * notification with that tag. Otherwise it cancels the timer in the static
 * BeatsNotificationManager.dismissTimer field and stores a freshly started DeviceNotificationTimer
 * built from this object's fields. Because the field is static, each run replaces the timer left
 * by any earlier instance.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.CountDownTimer;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;

/**
 * Restarts the shared notification countdown timer for the tag that matches the notification
 * type, unless a notification with that tag is already active.
 */
public final class ScanRestartRunnable implements Runnable {
    public int notificationType;
    public BeatsNotificationManager notificationManager;
    public String text;
    public PendingIntent pendingIntent;
    public BeatsDeviceApi device;
    public DeviceStatus featureFlags;

    @Override // java.lang.Runnable
    public final void run() {
        final BeatsNotificationManager manager = this.notificationManager;
        final BeatsDeviceApi device = this.device;
        final DeviceStatus featureFlags = this.featureFlags;
        String text = this.text;
        PendingIntent pendingIntent = this.pendingIntent;
        // Fallback for every type other than 1, 6 and 8, so type 3, for example, uses the battery
        // tag.
        String tag = "beats_battery_tag";
        int type = this.notificationType;
        switch (type) {
            case 1:
                tag = "beats_found_tag";
                break;
            case 6:
                tag = "associate_request_tag";
                break;
            case 8:
                tag = "beats_heart_rate_activating_tag";
                break;
        }
        if (manager.hasActiveNotification(tag)) {
            return;
        }
        // Cancelling first stops the previous timer from running on after the field is pointed at
        // the new one.
        CountDownTimer timer = BeatsNotificationManager.dismissTimer;
        if (timer != null) {
            timer.cancel();
        }
        // CountDownTimer.start returns the timer itself, so the stored reference is the running
        // timer.
        BeatsNotificationManager.dismissTimer = new DeviceNotificationTimer(manager, tag, text, type, pendingIntent, device, featureFlags).start();
    }
}
