/*
 * Menu provider for a command screen. It inflates the command menu and starts a firmware update
 * through the storage picker from either update item. It hides the GATT update item when the
 * connected device lacks the GATT firmware transfer feature.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

public final class FirmwareMenuProvider implements MenuProvider {

   public CommandFragment host;

   @Override
   public final boolean onMenuItemSelected(MenuItem item) {
      CommandFragment host = this.host;
      item.getClass();
      if (item.getItemId() == R.id.menu_fw_update){
         CommandFragment.showStoragePicker(host);
         return true;
      }
      if (item.getItemId() == R.id.menu_fw_update_gatt ){
         // transferActive is set before the picker opens. The plain update item leaves it
         // unchanged, so an earlier true value stays.
         host.transferActive = true;
         CommandFragment.showStoragePicker(host);
         return true;
      }
      // Unmatched items return false, so other providers and the host can handle them.
      return false;
   }

   @Override
   public final void onCreateMenu(Menu menu, MenuInflater inflater) {
      menu.getClass();
      inflater.getClass();
      inflater.inflate(R.menu.menu_cli, menu);
   }

   @Override
   public final void onPrepareMenu(Menu menu) {
      menu.getClass();
      MenuItem item = menu.findItem(R.id.menu_fw_update_gatt);
      item.getClass();
      BeatsDeviceApi connectedDevice = ((ConnectionManager2)
              ConnectionManager.getInstance(host.getHostContext())).getConnectedDevice();
      // With no connected device the item keeps its current visibility; this method never makes it
      // visible.
      if (connectedDevice != null){
         if (!connectedDevice.containsFeature(BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT)){
            item.setVisible(false);
         }
      }

   }
}
