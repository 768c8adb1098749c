package unnamed;

import com.apple.vienna.v4.application.general.worker.InfoUpdateWorker;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;

/**
 * Hears the web API's answer to the app version check that InfoUpdateWorker starts when the store
 * reports an update (kind 2): an answer posts the app update notification. Either way the worker's
 * wait ends.
 */
public final class UpdateCheckCallback implements ResultCallback {
    public final int kind;
    public InfoUpdateWorker worker;
    public BeatsNotificationManager notificationManager;

    public UpdateCheckCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        notificationManager.showAppUpdateNotification(worker.getApplicationContext(), "");
        worker.latch.countDown();
    }

    @Override
    public void onError(int code, String message) {
        worker.latch.countDown();
    }
}
