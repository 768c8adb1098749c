/*
 * An immutable value that pairs a connection state with an optional device and an optional error
 * reason. equals compares state and reason by reference and device with areEqual, so two null
 * devices match. hashCode uses the same three fields.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import kotlin.jvm.internal.Intrinsics;

public final class StateChangeEvent {

    public final ConnectionState state;
    public final BeatsDeviceApi device;
    public final BluetoothConnectionError reason;

    public StateChangeEvent(ConnectionState connectionState2, BeatsDeviceApi beatsDevice, BluetoothConnectionError reasonEnum, int i) {
        // Set bits in i mark arguments that fall back to their defaults
        beatsDevice = (i & 2) != 0 ? null : beatsDevice;
        reasonEnum = (i & 4) != 0 ? null : reasonEnum;
        this.state = connectionState2;
        this.device = beatsDevice;
        this.reason = reasonEnum;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateChangeEvent)) {
            return false;
        }
        StateChangeEvent stateChangeEvent1 = (StateChangeEvent) obj;
        if (this.state != stateChangeEvent1.state) {
            return false;
        }
        if (!Intrinsics.areEqual(this.device, stateChangeEvent1.device)) {
            return false;
        }
        return this.reason == stateChangeEvent1.reason;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier, and a null device or reason adds 0, which keeps hashCode
        // consistent with equals.
        int iHashCode = this.state.hashCode() * 31;
        BeatsDeviceApi beatsDevice = this.device;
        int i = (iHashCode + (beatsDevice == null ? 0 : beatsDevice.hashCode())) * 31;
        BluetoothConnectionError reasonEnum = this.reason;
        return i + (reasonEnum != null ? reasonEnum.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Event(state=" + this.state + ", device=" + this.device + ", reason=" + this.reason + ")";
    }
}
