package unnamed;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;

import com.apple.vienna.v4.coreutil.model.network.response.LatestVersionData;
import com.apple.vienna.v4.interaction.presentation.screens.appupdate.AppUpdateReleaseNotesActivity;
import com.google.gson.Gson;

/**
 * One class serving several small roles, picked by kind. The roles built so far are kind 10,
 * ResourceHelper's hearer of the web API's latest app version answer: an available update marks
 * the app's download state UPDATE_AVAILABLE, as the store's answer does for store installs, and a
 * newly found one shows its release notes; and
 * kind 4, the add-source screen's partner mode turned off (target: its AddSourcePresenter); and
 * kind 17, the partner-mode panel's stereo side swapped (target: its PartnerModePresenter); and
 * kind 18, BeatsBatteryViewModel's battery listener on its device (target: the view model); and
 * kind 14, HeartRateViewModel's heart-rate sensor listener on its device (target: the view model); and
 * kind 0, the GATT test device screen's pairing callback (target: its BluetoothDeviceViewModel),
 * which hears its GATT session's state and received bytes (GattStateCallback).
 */
public final class AccessibilityNodeManager implements ResultCallback, Completion, BatteryListener, HeartRateSensorListener {
    public final int kind;
    public final boolean flag;
    public ResourceHelper helper;
    public Object target;

    public AccessibilityNodeManager(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * A state past UPDATE_AVAILABLE (a download under way or done) is kept. An update found while
     * none was known (state NONE) opens its release notes (AppUpdateReleaseNotesActivity, the
     * screen that shows this answer's notes and store link); one already known does not open them
     * again.
     */
    @Override
    public void onResult(Object result) {
        LatestVersionData data = (LatestVersionData) result;
        if (data != null && Boolean.TRUE.equals(data.getUpdateAvailable())) {
            AppContainer container = AppContainer.getInstance(helper.context);
            DownloadState state = container.getDownloadState();
            if (state == DownloadState.NONE || state == DownloadState.UPDATE_AVAILABLE) {
                container.setDownloadState(DownloadState.UPDATE_AVAILABLE);
            }
            if (state == DownloadState.NONE) {
                Intent intent = new Intent(helper.context, AppUpdateReleaseNotesActivity.class);
                intent.putExtra(AppUpdateReleaseNotesActivity.EXTRA_LATEST_VERSION_DATA, new Gson().toJson(data));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                helper.context.startActivity(intent);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
    }

    /**
     * Kind 17: the panel shows the device's sides as they now are. Kind 4: the pair is left, so the
     * device can take a source: the discoverable view shows.
     */
    @Override
    public void onSuccess() {
        if (kind == 17) {
            ((PartnerModePresenter) target).refreshOnUiThread();
            return;
        }
        ((AddSourcePresenter) target).showDiscoverable();
    }

    /** Kind 17: refreshed the same way. Kind 4: the pair stays, so the screen closes. */
    @Override
    public void onFailure() {
        if (kind == 17) {
            ((PartnerModePresenter) target).refreshOnUiThread();
            return;
        }
        ((AddSourcePresenter) target).handleClick();
    }

    /** Kind 18: the device's battery changed, so the sharing card's batteries are read again. */
    @Override
    public void onBatteryLevelChanged(boolean charging, int level) {
        ((BeatsBatteryViewModel) target).updateBatteryState();
    }

    /** Kind 18: the partner's battery changed. */
    @Override
    public void onSecondaryBatteryLevelChanged() {
        ((BeatsBatteryViewModel) target).updateBatteryState();
    }

    /** Kind 14: the sensor's state reaches the heart-rate view model, whether it is on and whether a change is under way. */
    @Override
    public void onStateChanged(int state) {
        if (kind == 14) {
            HeartRateViewModel viewModel = (HeartRateViewModel) target;
            SealStatus status = SealStatus.Companion.fromValue(state);
            viewModel.activeLiveData.postValue(status == SealStatus.ACTIVE);
            viewModel.inProgressLiveData.postValue(status == SealStatus.ACTIVE_IN_PROGRESS || status == SealStatus.INACTIVE_IN_PROGRESS);
        }
    }

    /**
     * Kind 0: the session's connection state reaches the shown device as its GATT profile state
     * (1 connecting, 2 connected or ready, 3 disconnecting, 0 otherwise), with its GATT client.
     */
    public void onGattStateChanged(ConnectionStatus status, BluetoothGatt gatt) {
        BluetoothDeviceViewModel viewModel = (BluetoothDeviceViewModel) target;
        BluetoothDeviceItem shown = (BluetoothDeviceItem) viewModel.deviceItem.getValue();
        if (shown == null) {
            return;
        }
        BluetoothDeviceItem item = new BluetoothDeviceItem();
        item.device = shown.device;
        item.state = status instanceof ConnectingState ? 1
                : status instanceof ConnectedState || status instanceof NotificationsEnabledState ? 2
                : status instanceof DisconnectingState ? 3 : 0;
        item.gatt = gatt;
        viewModel.deviceItem.postValue(item);
    }

    /** Kind 0: an answer from the device passes the UARP check, with the count of bytes it holds. */
    public void onGattDataReceived(ReceivedData data) {
        ((BluetoothDeviceViewModel) target).scanResults.postValue(data.getBytes().length);
    }
}
