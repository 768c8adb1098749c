package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells its listener each time the app announces a device change (the local refresh broadcast
 * ConnectionManager2 and the settings screen send), while registered.
 */
public final class ScreenObserver extends BroadcastReceiver {
    public interface Listener {
        void onTriggered();
    }

    public final Listener listener;

    public ScreenObserver(Listener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter("com.apple.vienna.RefreshDevice.NOTIFICATION_ACTION"));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onTriggered();
    }
}
