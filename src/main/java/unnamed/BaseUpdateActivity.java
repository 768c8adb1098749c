package unnamed;

import android.app.Dialog;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.apple.vienna.v4.interaction.system.receivers.HRMWarningBroadcastReceiver;

/**
 * Common ancestor of BaseActivity and BaseToolbarActivity: the screens that react to app-update
 * state. While one is in the foreground it hears the heart-rate sensor's connection warning
 * (HRMWarningBroadcastReceiver, which DeviceEventHandler's broadcast reaches).
 */
public abstract class BaseUpdateActivity extends ContextHost {
    /** The screen's class, which the warning compares with the top screen's name. */
    public final Class<?> activityClass = getClass();
    /** The heart-rate warning dialog, made once; later warnings show it again. */
    public Dialog stateHolder;
    private HRMWarningBroadcastReceiver hrmWarningReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        hrmWarningReceiver = new HRMWarningBroadcastReceiver();
        // Only the adapter's target (this screen) is read.
        hrmWarningReceiver.adapter = new ServiceAdapter(0, this);
        ContextCompat.registerReceiver(this, hrmWarningReceiver, new IntentFilter("android.action.HRM_CONNECTION_WARNING"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        if (hrmWarningReceiver != null) {
            unregisterReceiver(hrmWarningReceiver);
            hrmWarningReceiver = null;
        }
        super.onPause();
    }
}
