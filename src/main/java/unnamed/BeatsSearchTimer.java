/*
 * Drives a tap-to-retry notification for a device search over a fixed window. Android's
 * CountDownTimer calls onTick at a fixed interval across the span. Each tick that finds a last
 * notification state on the manager turns that state into a retry prompt and reposts it under the
 * tag beats_found_tag. onFinish cancels the manager's static hideTimer and removes the
 * notification under that tag. Timer and manager share the static hideTimer, retryTimer and
 * pendingTag fields of BeatsNotificationManager.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.CountDownTimer;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;

public final class BeatsSearchTimer extends CountDownTimer {
    public final PendingIntent pendingIntent;
    public final BeatsNotificationManager manager;

    public BeatsSearchTimer(BeatsNotificationManager beatsNotificationManager, PendingIntent pendingIntent) {
        // A 30000 ms span with a 5000 ms interval gives about six ticks before onFinish runs.
        super(30000L, 5000L);
        this.pendingIntent = pendingIntent;
        this.manager = beatsNotificationManager;
    }

    @Override
    public final void onFinish() {
        CountDownTimer countDownTimer = BeatsNotificationManager.hideTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ViewGroupHelper viewGroupHelper = this.manager.notificationHelper;
        // Android matches tag and id together, so only a notification posted under beats_found_tag
        // with this pendingTag hash is removed.
        int hashCode = BeatsNotificationManager.pendingTag.hashCode();
        String identifier = "beats_found_tag";
        ((NotificationManager) viewGroupHelper.pending).cancel(identifier, hashCode);
    }

    /**
     * Called periodically while the timer is active. This method replaces the current notification
     * with a tap-to-retry notification.
     *
     * @param millisUntilFinished the time left until the timer finishes, in milliseconds
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        BeatsNotificationManager beatsNotificationManager = this.manager;
        BeatsNotificationState beatsNotificationState = beatsNotificationManager.lastNotification;
        if (beatsNotificationState != null) {
            CountDownTimer countDownTimer = BeatsNotificationManager.retryTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The empty default and the null check below keep subtitle non-null even when the
            // lookup yields nothing.
            String stringOrDefault = ((BeatsStringResolver) beatsNotificationManager.resourceProvider.stringResolver).getStringOrDefault(R.string.tap_to_retry, "");
            if (stringOrDefault == null) {
                stringOrDefault = "";
            }
            beatsNotificationState.subtitle = stringOrDefault;
            beatsNotificationState.contentIntent = this.pendingIntent;
            beatsNotificationState.showProgress = false;
            beatsNotificationState.autoCancel = true;
            beatsNotificationState.hasTimeout = true;
            // The tag and the state key's hash stay the same on every tick, so each post replaces
            // the previous notification instead of adding one.
            Notification buildNotification = beatsNotificationManager.buildNotification(beatsNotificationState, false);
            ViewGroupHelper viewGroupHelper = beatsNotificationManager.notificationHelper;
            int hashCode = beatsNotificationState.key.hashCode();
            ((NotificationManager) viewGroupHelper.pending).notify("beats_found_tag", hashCode, buildNotification);
        }
    }
}
