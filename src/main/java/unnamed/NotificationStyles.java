/*
 * Creates the platform DecoratedCustomViewStyle for notifications with custom views.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationStyles {
  public static Notification.Style createDecoratedCustomViewStyle() {
    return new Notification.DecoratedCustomViewStyle();
  }
}
