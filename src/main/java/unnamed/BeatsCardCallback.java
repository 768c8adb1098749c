/*
 * Relays heart-rate sensor state changes and dialog callbacks to the BeatsDeviceCardPresenter in
 * presenter, which must be set before any callback runs. A state change either stops the
 * presenter's pending timer and posts update task 3 to the card fragment, or redraws the
 * fragment's bud location from the sensor status, both bud locations and the color option. Cancel
 * posts update task 2 to the card fragment in R.id.beatsFragmentContainer, retry may reopen the
 * settings screen's sharing layout, and complete and dismiss do nothing.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

/**
 * Handles the listeners and operations related to the Beats device card
 */
public final class BeatsCardCallback implements HeartRateSensorListener, ScreenCallbacks {

    public BeatsDeviceCardPresenter presenter;

    @Override
    public final void onStateChanged(int colorWrapper) {
        BeatsDeviceCardPresenter beatsDeviceCardPresenter = this.presenter;
        // A pending timer is stopped only for the two in-progress statuses; with a timer but any
        // other status, control falls through to the bud location update.
        if (beatsDeviceCardPresenter.timer != null) {
            SealStatus heartRateSensorStateWrapper = SealStatus.Companion.getSealStatus(colorWrapper);
            if (CollectionsKt.listOf(new SealStatus[]{SealStatus.INACTIVE_IN_PROGRESS, SealStatus.ACTIVE_IN_PROGRESS}).contains(heartRateSensorStateWrapper)) {
                beatsDeviceCardPresenter.timer.cancel();
                beatsDeviceCardPresenter.timer = null;
                BeatsCardFragment beatsCardFragment = beatsDeviceCardPresenter.eventSink;
                if (beatsCardFragment != null) {
                    ScreenUpdateTask updateTask = new ScreenUpdateTask(3);
                    updateTask.target = beatsCardFragment;
                    beatsCardFragment.runOnUiThreadSafely(updateTask);
                    return;
                }
                return;
            }
        }
        BeatsCardFragment beatsCardFragment2 = beatsDeviceCardPresenter.eventSink;
        if (beatsCardFragment2 != null && beatsDeviceCardPresenter.device != null) {
            SealStatus heartRateSensorStateWrapper2 = SealStatus.Companion.getSealStatus(colorWrapper);
            final BeatsDeviceApi device = beatsDeviceCardPresenter.device;
            // The second argument is false only when both buds are INEAR; a single bud anywhere
            // else makes it true.
            beatsCardFragment2.updateBudLocation(heartRateSensorStateWrapper2, !((device.getBudLocationPrimary() == BudLocation.INEAR) && (device.getBudLocationSecondary() == BudLocation.INEAR)), beatsDeviceCardPresenter.hasColorOption());
        }
    }

    @Override
    public final void onCancel() {
        // Anything in the container other than a BeatsCardFragment, including no fragment at all,
        // is ignored.
        final androidx.fragment.app.Fragment fragment = this.presenter.settingsScreen.getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);
        if (fragment instanceof BeatsCardFragment) {
            final BeatsCardFragment beatsCardFragment = (BeatsCardFragment) fragment;
            ScreenUpdateTask updateTask = new ScreenUpdateTask(2);
            updateTask.target = beatsCardFragment;
            beatsCardFragment.runOnUiThreadSafely(updateTask);
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onRetry() {
        final BeatsDeviceCardPresenter presenter = this.presenter;
        final BeatsDeviceApi device = presenter.device;
        // Only a sharing-capable device in a mode other than NONE or SINGLE gets past this check;
        // the layout then shows only while both the settings screen and the card fragment exist.
        if (device.containsFeature(BeatsDevice.Feature.SHARING) && device.getSharingMode() != BeatsDevice.SharingMode.NONE && device.getSharingMode() != BeatsDevice.SharingMode.SINGLE) {
            final SettingsActivity mainScreen = presenter.settingsScreen;
            if (mainScreen != null && presenter.eventSink != null) {
                mainScreen.showSharingLayoutIfNeeded();
            }
        }
    }
}
