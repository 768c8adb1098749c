/*
 * Timer task that clears the pending mode-change flag and resets the widget type to 0.
 */
package unnamed;

import java.util.TimerTask;

public final class ResetFlagTask extends TimerTask {
    @Override
    public final void run() {
        AppState.modeChangePending = false;
        AppState.modeChangeWidgetType = 0;
    }
}
