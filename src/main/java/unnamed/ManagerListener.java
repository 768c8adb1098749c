/*
 * Runs a Runnable whenever a matching app-local broadcast arrives: register subscribes the
 * receiver to the refresh-device action, and onReceive runs the callback, ignoring the intent and
 * its extras.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Runs its callback on each local "refresh device" broadcast of the device manager. */
public final class ManagerListener extends BroadcastReceiver {
    public final Runnable callback;

    public ManagerListener(Runnable callback) {
        this.callback = callback;
    }

    public final void register(Context context) {
        // Only broadcasts sent through LocalBroadcastManager in this process with exactly this
        // action reach onReceive.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter("com.apple.vienna.RefreshDevice.NOTIFICATION_ACTION"));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.callback.run();
    }
}
