/*
 * Process-wide broadcast receiver for bond-state changes. When a device's bond state becomes 10,
 * it hands the device, the context and an async PendingResult to BondRemovedTask, launched on the
 * IO dispatcher stored in repository. The static resetAssociationPrompts clears stored
 * associations for one device and resets that device's two preference entries. INSTANCE is built
 * in the static initializer and published after a store-store fence, so its repository field is
 * set before the instance becomes visible.
 */
package unnamed;

import android.os.Build;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.lang.invoke.VarHandle;
import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class BondStateReceiver extends BroadcastReceiver {
  public static final BondStateReceiver INSTANCE;

  public static boolean initialized;

  static {
    BondStateReceiver.class.getSimpleName();
    CoroutineDispatcher provider = Dispatchers.getDefault();
    CoroutineDispatcher repository = Dispatchers.getIO();
    BondStateReceiver receiver = new BondStateReceiver();
    receiver.repository = repository;
    "vienna_".concat(BondStateReceiver.class.getSimpleName());
    VarHandle.storeStoreFence();
    INSTANCE = receiver;
  }


  public CoroutineContext repository;

  /**
   * Does nothing for a null device. A failure inside AssociationCleaner.clear is caught, so the
   * preference resets below still run. Both keys end with the device address, so only this
   * device's notification flag (set to false) and dialog counter (set to 0) change; apply() writes
   * asynchronously.
   */
  public static void resetAssociationPrompts(final BondStateReceiver _this, final BluetoothDevice device, final AppContainer repository) {
    final SharedPreferences prefs = repository.preferences;
    if (device != null) {
      try {
        final AssociationCleaner cleaner = new AssociationCleaner();
        final String address = device.getAddress();
        cleaner.clear(address);
      } catch (Exception e) {
        e.getMessage();
      }
      final String address = device.getAddress();
      prefs.edit().putBoolean("key_associate_request_notification_" + address, false).apply();
      final String address1 = device.getAddress();
      prefs.edit().putInt("key_associate_device_dialog_" + address1, 0).apply();
      device.getAddress();
    }
  }

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    Objects.toString(intent);
    if (intent != null) {
      // The state is -1 when the extra is missing, which never equals 10, so such intents start no
      // work.
      final int intExtra = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1);
      intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", -1);
      // API 33 and later use the typed getParcelableExtra; older versions use the untyped
      // overload.
      final BluetoothDevice parcelableExtra = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
          ? intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice.class)
          : intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
      intent.getAction();
      if (parcelableExtra != null) {
        parcelableExtra.getAddress();
      }
      // 10 is BOND_NONE: the device is no longer bonded
      if (intExtra == 10) {
        // goAsync lets the work continue after onReceive returns. The PendingResult is passed into
        // the task rather than finished here, and the task is launched even when the device extra
        // was null.
        final PendingResult result = goAsync();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.repository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BondRemovedTask(this, parcelableExtra, context, result, null));
      }
    }
  }
}
