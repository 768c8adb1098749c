/*
 * Carries out the follow-up to a stop-transfer request, using values preset in its fields. It
 * fills an analytics event builder with the ACTION category, the ACCESSORY feature and the
 * ASSOCIATION_NOT_ALLOWED state. If the request succeeded, it reports true and refreshes the
 * presenter. It then cancels the firmware update and the device transfer, reloads settings and
 * starts an update-state task. If the request failed, it only reports false.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import java.util.function.Consumer;

public final class StopTransferTask implements Runnable {
    public ProductSettingsPresenter session;
    public boolean succeeded;
    public Consumer callback;
    public String transferId;
    public BeatsDeviceApi transferManager;

    @Override
    public final void run() {
        ProductSettingsPresenter presenter = this.session;
        boolean success = this.succeeded;
        Consumer listener = this.callback;
        String updateId = this.transferId;
        BeatsDeviceApi manager = this.transferManager;
        AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder();
        ViennaAnalytics.Category category = ViennaAnalytics.Category.ACTION;
        category.getClass();
        eventBuilder.category = category;
        ViennaAnalytics.Feature name = ViennaAnalytics.Feature.ACCESSORY;
        name.getClass();
        eventBuilder.eventName = name;
        eventBuilder.setValue(ViennaAnalytics.State.ASSOCIATION_NOT_ALLOWED);
        if (success) {
            listener.accept(true);
            presenter.refreshCompanionSection();
            presenter.firmwareUpdateManager.cancelUpdate(updateId);
            // Stops the transfer on the device captured in this task, right after the update with
            // the same id has been cancelled through the presenter's manager.
            manager.stopTransfer();
            presenter.refreshDeviceAndLoadSettings();
            UpdateModeResolver scope = UpdateModeResolver.INSTANCE;
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // The update-state task gets a fresh IO scope that is not tied to the presenter, so it
            // keeps running after this runnable returns.
            CoroutineLauncher.launch(Utils.newScope(Dispatchers.getIO()), null, null, new UpdateStateTask(updateId, null, 5), 3);
        } else {
            listener.accept(false);
        }
    }
}
