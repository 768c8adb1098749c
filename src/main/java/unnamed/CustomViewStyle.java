package unnamed;

import androidx.core.app.NotificationCompat;

/**
 * AndroidX NotificationCompat.DecoratedCustomViewStyle under the name R8 gave it here.
 */
public final class CustomViewStyle extends NotificationCompat.DecoratedCustomViewStyle {
}
