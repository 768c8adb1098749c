package unnamed;

import android.view.View;

import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * R8 merged click listeners; kind says which. Kind 3 is BreakGroupFragment's confirm button: it
 * turns partner mode off, and the device's stereo and amplify listeners (BreakGroupEventCallback,
 * BreakGroupStateCallback) close the screen once the group is gone. The other kinds (9 and 15:
 * MultiTypeAdapter's load buttons) join with their callers.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public Object owner;

    public ViewClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                BeatsDeviceApi device = ((BreakGroupFragment) owner).breakGroupState.sessionManager;
                if (device != null) {
                    device.setPartner(BeatsClient.TwsMode.TWS_MODE_OFF, null, null, null);
                }
                return;
            }
            default:
                throw new IllegalStateException("click kind " + kind + " has not joined yet");
        }
    }
}
