package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;

import java.util.List;

/**
 * The stereo/amplify pairing presenter of the partner-mode screen (TwsPairingFragment): the
 * connected device, the partners found so far, the mode being set up and the screen it reports to.
 * CreatePartnerModeActivity.showGroupScreen builds a new one for each screen.
 */
public final class PairingController2 {
    /** True while partner discovery runs. */
    public boolean discovering;
    public PairingStateMachine stateMachine;
    /** Closes the screen when pairing ends (ContextualDelegate kind 24). */
    public ContextualDelegate delegate;
    public BeatsDeviceApi device;
    public DeviceRepository deviceRepository;
    public BroadcastHelper broadcastHelper;
    /** The partners found so far. */
    public List devices;
    /** The mode being set up: STEREO or AMPLIFY. */
    public BeatsDevice.GroupMode groupMode;
    public CreatePartnerModeActivity activity;
}
