package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;

/**
 * The add-source (DJ mode) presenter of the partner-mode screen (AddSourceFragment): the connected
 * device, its source and discovery listeners, and the screen it reports to.
 */
public final class AddSourcePresenter {
    /** The source listener the device is given. */
    public AddSourceStateCallback stateCallback;
    /** The discovery-status listener the device is given. */
    public AddSourceEventCallback eventCallback;
    public BeatsDeviceApi device;
    public CreatePartnerModeActivity activity;
}
