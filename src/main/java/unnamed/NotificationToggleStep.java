/*
 * Turns the result of an update check into a notification action for one device. The incoming
 * result must be a success holding a Boolean, and a null Boolean counts as false. When true, the
 * update-available notification is shown for the connected device if its Bluetooth address
 * matches, and otherwise for a legacy wrapper built from the stored device properties. When false,
 * the notification whose id is derived from the address is cancelled. The host, device and
 * bluetoothAddress fields must be set before apply runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.app.NotificationManager;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v5.data.models.DeviceWithProperties;
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy;

public final class NotificationToggleStep implements Transformer {
   public BeatsNotificationHandler2 host;
   public DeviceWithProperties device;
   public String bluetoothAddress;

   @Override
   public final Object apply(Object value, Continuation continuation) {
      UseCaseResult result = (UseCaseResult)value;
      String address = this.bluetoothAddress;
      BeatsNotificationHandler2 host = this.host;
      // The cast throws ClassCastException if the result is any other UseCaseResult subtype.
      Boolean data = (Boolean)((UseCaseResult.Success)result).getData();
      boolean show;
      if (data != null) {
         show = data.booleanValue();
      } else {
         show = false;
      }

      BeatsDeviceApi target = ((ConnectionManager2)host.connectionManager).getConnectedDevice();
      resolve: {
         if (target != null) {
            // A connected device with a different address is dropped, so the notification only
            // ever refers to the device this step was built for.
            if (!Intrinsics.areEqual(target.getBluetoothAddress(), address)) {
               target = null;
            }

            if (target != null) {
               break resolve;
            }
         }

         // no connected device with this address: wrap the stored properties instead
         target = new BeatsDeviceLegacy(this.device, null, host.appContext, null, null, 26, null);
      }

      BeatsNotificationManager helper = host.notificationManager;
      if (show) {
         helper.showUpdateAvailableNotification(target);
      } else {
         ViewGroupHelper notificationContext = helper.notificationHelper;
         // Int arithmetic wraps on overflow, and a given address always yields the same id, so
         // cancel only removes a notification posted under that exact id.
         int notificationId = address.hashCode() + 412372497;
         ((NotificationManager)notificationContext.pending).cancel(notificationId);
      }

      return Unit.INSTANCE;
   }
}
