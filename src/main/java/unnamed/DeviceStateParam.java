/*
 * Use-case parameter pairing a Bluetooth address with an integer state, with equality and hashing
 * over both fields.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceStateParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public int state;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceStateParam)) {
            return false;
        }
        DeviceStateParam param = (DeviceStateParam) other;
        // Intrinsics.areEqual treats two null addresses as equal, in line with the zero hash given
        // to a null address.
        if (!Intrinsics.areEqual(this.bluetoothAddress, param.bluetoothAddress)) {
            return false;
        }
        if (this.state != param.state) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hashCode accepts a null bluetoothAddress, as equals does.
        int result = this.bluetoothAddress != null ? this.bluetoothAddress.hashCode() : 0;
        int result2 = Integer.hashCode(this.state);
        // Combines the two hashes with multiplier 31: an address hash of 7 and state 2 give 7*31+2
        // = 219.
        return (result * 31) + result2;
    }

    public String toString() {
        return "Param(bluetoothAddress=" + this.bluetoothAddress + ", state=" + this.state + ")";
    }
}
