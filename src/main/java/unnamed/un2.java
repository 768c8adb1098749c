package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The app-local broadcast manager as the renamed files call it. */
public final class un2 {
    private final LocalBroadcastManager manager;

    private un2(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static un2 o(Context context) {
        return new un2(LocalBroadcastManager.getInstance(context));
    }

    public boolean w(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public void A(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
