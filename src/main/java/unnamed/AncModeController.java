/*
 * View model holding the press-and-hold setup screen's state and sending a listening-mode rotation
 * to the connected device. applyAncMode combines the device's current button-mode state with the
 * chosen mode through EnumEntriesFactory. It turns the rotation in that combined state into a
 * numeric code and passes the code to deviceApi. A callback goes with it, carrying this controller
 * and ConnectionFlags built from the combined state.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.lang.invoke.VarHandle;

public final class AncModeController extends ViewModel {
    public MutableLiveData modeState;
    public MutableLiveData rotationState;
    public Object rotationConfig;
    /** The connected device, read when the controller was made. */
    public BeatsDeviceApi deviceApi;
    public Object current;
    /** The bud whose press and hold is configured. */
    public BudSide config;
    /** The screen state (one MutableLiveData under both names, see ServiceFactory kind 26). */
    public MutableLiveData primaryDriver;
    public MutableLiveData secondaryDriver;

    public final void applyAncMode(ButtonMode mode) {
        // A null mode fails here with NullPointerException, before the device is read.
        mode.getClass();
        BeatsDeviceApi manager = this.deviceApi;
        ButtonModeState state = EnumEntriesFactory.withMode(EnumEntriesFactory.readModeState(manager), mode);
        ConnectionFlags flags = new ConnectionFlags(state);
        ButtonMode current = state.listeningModeRotation;
        // A combined state with no rotation is treated as AdvancedAncOnTransp, so the code sent is
        // 6.
        if (current == null) {
            current = ButtonMode.AdvancedAncOnTransp;
        }
        current.getClass();
        // Codes: AdvancedAncOnTransp 6 (kept from this initial value by its empty case),
        // AdvancedAncOnOff 3, AdvancedAncOffTransp 5, any other mode 7.
        int rotation = 6;
        switch (current) {
            case AdvancedAncOnTransp:
                break;
            case AdvancedAncOnOff:
                rotation = 3;
                break;
            case AdvancedAncOffTransp:
                rotation = 5;
                break;
            default:
                rotation = 7;
                break;
        }
        EndCallControlCallback callback = new EndCallControlCallback(1);
        callback.owner = this;
        callback.flags = flags;
        // Orders the callback's field stores before the callback is handed to the device.
        VarHandle.storeStoreFence();
        manager.setListeningModeRotation(rotation, callback);
    }
}
