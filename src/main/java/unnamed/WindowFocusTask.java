/*
 * Timer task that, when run, subscribes a download-state handler to the activity's current update
 * task. The handler carries the callback, key and enabled flag the task was built with, and is
 * wrapped in a DelegatingConsumer before subscribing.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.DeviceApi;

import java.util.TimerTask;
import kotlin.jvm.functions.Function1;

public final class WindowFocusTask extends TimerTask {
    public final DeviceApi manager;
    public final BaseUpdateActivity view;
    public final Function1 callback;
    public final String key;
    public final boolean enabled;

    public WindowFocusTask(DeviceApi manager, BaseUpdateActivity view, Function1 callback, String key, boolean enabled) {
        this.manager = manager;
        this.view = view;
        this.callback = callback;
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        DeviceApi deviceApi = this.manager;
        BaseUpdateActivity baseUpdateActivity = this.view;
        // A null manager skips the focus check; with a manager, the activity must hold window
        // focus or the run does nothing.
        if (deviceApi == null || baseUpdateActivity.hasWindowFocus()) {
            UpdateManager updateManager = baseUpdateActivity.appUpdateManager;
            UpdateTask updateTask;
            if (updateManager != null) {
                updateTask = updateManager.getUpdateTask();
            } else {
                updateTask = null;
            }
            // With no update manager or no current task, the run ends with nothing subscribed.
            if (updateTask != null) {
                // Each run builds a new handler, so a repeating timer subscribes again every time
                // both checks pass.
                DownloadStateHandler downloadStateHandler = new DownloadStateHandler();
                downloadStateHandler.callback = this.callback;
                downloadStateHandler.activity = baseUpdateActivity;
                downloadStateHandler.key = this.key;
                downloadStateHandler.enabled = this.enabled;
                DelegatingConsumer delegatingConsumer = new DelegatingConsumer();
                delegatingConsumer.delegate = downloadStateHandler;
                updateTask.subscribe(delegatingConsumer);
            }
        }
    }
}
