package unnamed;

import android.view.View;

import java.util.Timer;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

/**
 * Clicks on the device card. Kind 0: the heart rate view turns the sensor off when it is active
 * and on otherwise; an error shows the heart rate warning. Kind 1: the update notice asks the
 * settings screen to check the device for its update.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public BeatsCardFragment fragment;

    public FragmentClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        BeatsCardFragment fragment = this.fragment;
        if (this.kind == 1) {
            if (fragment.getActivity() instanceof SettingsActivity) {
                ((SettingsActivity) fragment.getActivity()).onDeviceUpdateCheck();
            }
            return;
        }
        BeatsDeviceApi device = fragment.presenter.device;
        if (device == null || fragment.heartRateView.getInProgress()) {
            return;
        }
        fragment.heartRateView.setInProgress(true);
        SealStatus state = SealStatus.Companion.getSealStatus(device.getHrsState());
        if (state == SealStatus.ACTIVE) {
            device.disableHeartRateSensor(result -> fragment.refreshOnUiThread());
        } else {
            // The card started the sensor: the presenter's timer is set, so the state listener
            // (BeatsCardCallback) opens the advertising screen once the sensor reports it is starting.
            fragment.presenter.timer = new Timer();
            device.enableHeartRateSensor(error -> fragment.showHeartRateWarning());
        }
    }
}
