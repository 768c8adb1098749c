package unnamed;

import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The break-group screen's stereo listener: once the device reports no group (or DJ mode), the screen
 * closes, as PartnerModeCoordinator's fragment checks on resume.
 */
public final class BreakGroupEventCallback implements StereoListener {
    public PartnerModeCoordinator presenter;

    @Override
    public void onStereoModeChanged(BeatsClient.TwsMode mode) {
        PartnerModeCoordinator coordinator = presenter;
        BeatsDeviceApi device = coordinator.sessionManager;
        if (device != null && coordinator.presenter != null && coordinator.activity != null) {
            BeatsDevice.GroupMode groupMode = device.getCurrentGroupMode();
            if (groupMode == BeatsDevice.GroupMode.NONE || groupMode == BeatsDevice.GroupMode.DJ) {
                coordinator.activity.runUiTask();
            }
        }
    }
}
