/*
 * Parameter value pairing a Bluetooth address with an update status, compared on both fields and
 * hashed from both.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceUpdateParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public int updateStatus;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof DeviceUpdateParam)) {
            return false;
        }

        DeviceUpdateParam that = (DeviceUpdateParam) other;
        // Intrinsics.areEqual treats two null addresses as equal.
        if (!Intrinsics.areEqual(this.bluetoothAddress, that.bluetoothAddress)) {
            return false;
        }

        return this.updateStatus == that.updateStatus;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on bluetoothAddress, so the address must be set before hashing; e.g.
        // status 2 adds 2 to 31 times the address hash.
        return this.bluetoothAddress.hashCode() * 31 + Integer.hashCode(this.updateStatus);
    }

    @Override
    public final String toString() {
        return "Param(bluetoothAddress=" + this.bluetoothAddress + ", updateStatus=" + this.updateStatus + ')';
    }
}
