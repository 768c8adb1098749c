package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * AndroidX NotificationManagerCompat under the name the update-available receiver uses: the
 * system notification manager of the given context.
 */
public final class NotificationHelper {
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
