package unnamed;

import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;

/**
 * The add-source presenter's discovery listener: the device became discoverable (the discoverable
 * view shows) or stopped being so (the screen is told).
 */
public final class AddSourceEventCallback implements FlagChangeListener {
    public AddSourcePresenter presenter;

    @Override
    public void onFlagChanged(boolean discoverable) {
        if (discoverable) {
            presenter.showDiscoverable();
            return;
        }
        CreatePartnerModeActivity activity = presenter.activity;
        if (activity != null) {
            activity.onDeviceNotDiscoverable();
        }
    }
}
