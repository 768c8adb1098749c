/*
 * Handles TWS mode callbacks and a DJ request flag for one TwsController, sharing its djPending
 * field between them. A DJ request first records djPending. If the device is in no group or DJ
 * mode, DJ is set at once. Otherwise TWS is switched off and DJ is applied when a TWS-off callback
 * arrives.
 */
package unnamed;

import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

public final class TwsModeListener implements TwsModeCallback, TwsModeObserver, FlagChangeListener {
    public TwsController controller;

    /**
     * Only acts on TWS_MODE_OFF during a session: it applies and clears a pending DJ request,
     * otherwise it resets the group controller.
     */
    @Override
    public void onTwsModeSet(BeatsClient.TwsMode mode) {
        TwsController controller = this.controller;
        if (controller.session != null) {
            GroupModeController device = controller.groupController;

            if (device != null && mode == BeatsClient.TwsMode.TWS_MODE_OFF) {
                if (controller.djPending) {
                    device.setGroupMode(BeatsDevice.GroupMode.DJ);
                    controller.djPending = false;
                } else {
                    device.reset();
                }
            }
        }
    }

    /**
     * Same handling as onTwsModeSet.
     */
    @Override
    public void onTwsModeChanged(BeatsClient.TwsMode mode) {
        TwsController controller = this.controller;
        if (controller.session != null) {
            GroupModeController device = controller.groupController;

            if (device != null && mode == BeatsClient.TwsMode.TWS_MODE_OFF) {
                if (controller.djPending) {
                    device.setGroupMode(BeatsDevice.GroupMode.DJ);
                    controller.djPending = false;
                } else {
                    device.reset();
                }
            }
        }
    }

    @Override
    public void onFlagChanged(boolean flag) {
        TwsController controller = this.controller;

        boolean noneOrDj = true;
        // A false flag returns early and leaves any earlier djPending untouched.
        if (flag) {
            controller.djPending = flag;
        } else {
            return;
        }

        BeatsDeviceApi device = controller.beatsDevice;
        BeatsDevice.GroupMode groupMode = null;

        if (device != null) {
            groupMode = device.getCurrentGroupMode();
        }
        // With no device, groupMode is null, which is neither NONE nor DJ, so noneOrDj becomes
        // false. The else branch then does nothing because device is null, and only djPending is
        // recorded.
        if (groupMode != BeatsDevice.GroupMode.NONE && groupMode != BeatsDevice.GroupMode.DJ) {
            noneOrDj = false;
        }
        if (noneOrDj) {
            GroupModeController groupController = controller.groupController;
            if (groupController != null) {
                groupController.setGroupMode(BeatsDevice.GroupMode.DJ);
            }
        } else {
            if (device != null) {
                // djPending stays true here, so the later TWS-off callback switches to DJ.
                device.setPartner(BeatsClient.TwsMode.TWS_MODE_OFF, null, null, new CallbackAction(10));
            }
        }
    }
}
