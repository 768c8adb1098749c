package unnamed;

import android.app.NotificationManager;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;

/**
 * A Runnable posted to the main looper, its work chosen by kind. Kind 2 (BeatsConnectionReceiver,
 * after a tap on the beats-found notification) turns that notification into its connecting state:
 * when the last notification posted is the beats-found one, it gets the connecting text and the
 * progress bar and replaces itself under the same tag and id. (The associate request the
 * notification handler posts is TaskRunnable2 kind 22.)
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public Object target;

    public MainThreadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                BeatsNotificationManager manager = (BeatsNotificationManager) this.target;
                BeatsNotificationState state = manager.lastNotification;
                if (state != null && "channel_beats_found".equals(state.channelId)) {
                    String connecting = ((BeatsStringResolver) manager.resourceProvider.stringResolver)
                            .getStringOrDefault(R.string.connecting, "");
                    state.subtitle = connecting != null ? connecting : "";
                    state.showProgress = true;
                    ((NotificationManager) manager.notificationHelper.pending).notify("beats_found_tag",
                            state.key.hashCode(), manager.buildNotification(state, false));
                }
                return;
            }
            default:
                return;
        }
    }
}
