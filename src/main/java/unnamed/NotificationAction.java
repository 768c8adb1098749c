package unnamed;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

/**
 * AndroidX NotificationCompat.Action under the name R8 gave it here; its callers pass the intent
 * before the title.
 */
public final class NotificationAction extends NotificationCompat.Action {
    public NotificationAction(int icon, PendingIntent intent, CharSequence title) {
        super(icon, title, intent);
    }
}
