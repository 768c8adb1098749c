/*
 * Connection listener that mirrors the source connection state into the first settings item while
 * the device is in DJ group mode.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

public final class DjModeController implements ConnectionListener {
   public ProductSettingsPresenter owner;

   @Override
   public final void onConnected(boolean connected) {
      ProductSettingsPresenter presenter = this.owner;
      // Acts only when a fragment is shown, a device is set and it is in DJ mode, and only when
      // item 0 is an ItemList. The item's count becomes 1 when connected and 0 otherwise, and that
      // row is refreshed. onDisconnected does nothing.
      if(presenter.fragment != null) {
         BeatsDeviceApi device = presenter.device;
         if(device != null && device.getCurrentGroupMode() == BeatsDevice.GroupMode.DJ) {
            FeatureItem item = (FeatureItem)presenter.items.get(0);
            if(item instanceof ItemList) {
               ItemList list = (ItemList)item;
               list.count = connected ? 1 : 0;
               presenter.fragment.updateItem(list, 0);
            }
         }
      }

   }

   /** SettingsFragment attaches it to the shown device when it starts: it listens to the device's source. */
   public final void attach(BeatsDeviceApi device) {
      device.setSourceListener(this);
   }

   @Override
   public final void onDisconnected(boolean val) {
   }
}
