/*
 * Posts a battery-level notification for one device. The three loosely typed fields must hold the
 * notification manager, the device and a Long level before the call runs. The manager builds the
 * notification; when it gives one back, the notification goes out through the system
 * NotificationManager kept in the manager's helper.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;

public final class BatteryNotificationTask implements InfoListener {
  public Object level;
  public Comparable device;
  public Object source;

  @Override
  public void postBatteryNotification() {
    BeatsNotificationManager manager = (BeatsNotificationManager) this.source;
    BeatsDeviceApi device = (BeatsDeviceApi) this.device;
    Long batteryLevel = (Long) this.level;

    Notification notification = manager.buildBatteryNotification(device, batteryLevel);
    // A null notification means nothing is posted.
    if (notification != null) {
      ViewGroupHelper notificationHelper = manager.notificationHelper;
      String address = device.getBluetoothAddress();
      // The id is the hash of the Bluetooth address. A later post for the same device, under the
      // same tag, replaces the earlier notification instead of adding another.
      int notificationId = address.hashCode();

      ((NotificationManager) notificationHelper.pending)
          .notify("beats_battery_tag", notificationId, notification);

      return;
    } else {
      return;
    }
  }
}
