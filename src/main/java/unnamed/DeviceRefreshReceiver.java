package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives the app-local refresh-device broadcast (sent after a device changed, with its
 * bluetooth_address) while registered, and hands it to the listener. The owner unregisters it from
 * the same LocalBroadcastManager.
 */
public class DeviceRefreshReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.apple.vienna.RefreshDevice.NOTIFICATION_ACTION";

    public final RefreshListener listener;

    public DeviceRefreshReceiver(RefreshListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.refresh();
    }
}
