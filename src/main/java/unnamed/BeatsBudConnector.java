/*
 * Builds an immutable broadcast PendingIntent that asks for a connection to one bud, carrying its
 * device status and a retry flag.
 */
package unnamed;

import kotlin.Lazy;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class BeatsBudConnector implements Authenticator {
    public Context context;
    public Lazy beatsManager;

    public final PendingIntent createConnectPendingIntent(
            DeviceStatus info, boolean isRetry)
    {
        Intent intent = new Intent();
        intent.setAction("com.apple.vienna.BeatsBudService.ACTION_BEATS_CONNECT");
        intent.putExtra("EXTRA_BEATS_BUD_INFO", info);
        intent.putExtra("EXTRA_IS_RETRY_CONNECT", isRetry);
        // Using the address hash as the request code keeps one PendingIntent per address, and
        // FLAG_UPDATE_CURRENT refreshes its extras on a repeat call.
        int hash = info.address.hashCode();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, hash, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        pendingIntent.getClass();
        return pendingIntent;
    }
}
