package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Developer mode's "Clear all data" confirmation (DebugScreenUpdater's dialog): confirmed, the
 * app's data is cleared, as the system's own "clear data" does (the app is stopped with it).
 */
public final class ConfirmClearListener implements DialogInterface.OnClickListener {
    public Context context;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
    }
}
