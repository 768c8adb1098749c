package unnamed;

import android.content.Context;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;

import java.util.TimerTask;

/**
 * A widget's listening-mode tap that came while another change was still in flight
 * (BeatsWidgetUpdater.setListeningMode): one second later the mode goes to the connected device
 * the same way as a direct tap, and the in-flight flags are cleared as ResetFlagTask does.
 */
public final class ListeningModeTask extends TimerTask {
    public final ListeningMode2 mode;
    public final Context context;
    public final int kind;

    public ListeningModeTask(ListeningMode2 mode, Context context, int kind) {
        this.mode = mode;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        BeatsDeviceApi device = ((ConnectionManagerImpl) ConnectionManager.getInstance(this.context)).getConnectedDevice();
        if (device != null) {
            device.setListeningModeClickedOnWidget(true);
            device.setListeningMode(this.mode.ordinal());
        }
        AppState.modeChangePending = false;
        AppState.modeChangeWidgetType = 0;
    }
}
