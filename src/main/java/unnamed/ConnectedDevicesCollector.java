/*
 * Profile service listener that appends the devices connected on one Bluetooth profile to the
 * devices list, closes the profile proxy and hands the list to callback. The list is never cleared
 * here, so repeated connections on the same list accumulate entries. onServiceDisconnected does
 * nothing.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

public final class ConnectedDevicesCollector implements BluetoothProfile.ServiceListener {

   /**
    * The bluetooth manager.
    */
   public BluetoothManager bluetoothManager;

   /**
    * The connection manager.
    */
   public ConnectionManager2 connectionManager;

   /**
    * The devices.
    */
   public ArrayList devices;

   /**
    * The callback.
    */
   public Consumer callback;

   @Override
   public final void onServiceDisconnected(int profile) {
   }

   @Override
   public final void onServiceConnected(int profile, BluetoothProfile proxy) {
      ArrayList devices = this.devices;
      proxy.getClass();

      // Without Bluetooth permission the list is passed on unchanged, so the callback still runs,
      // possibly with an empty list.
      if (PermissionChecker.hasBluetoothPermissions(this.connectionManager.context)) {
         Collection connectedDevices = proxy.getConnectedDevices();
         connectedDevices.getClass();
         if (!connectedDevices.isEmpty()) {
            List<BluetoothDevice> deviceList = proxy.getConnectedDevices();
            deviceList.getClass();
            devices.addAll(deviceList);
         }
      }

      BluetoothAdapter adapter = this.bluetoothManager.getAdapter();
      // The proxy is closed in every case before the callback runs, so the callback must not use
      // it.
      adapter.closeProfileProxy(profile, proxy);
      this.callback.accept(devices);
   }
}
