/*
 * Use-case parameter pairing a Bluetooth device address with a boolean value; equality and hashing
 * cover both fields.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothValueParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public boolean value;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BluetoothValueParam)) {
            return false;
        }
        BluetoothValueParam that = (BluetoothValueParam) obj;
        // Intrinsics.areEqual is used for the address, so two null addresses compare equal.
        return Intrinsics.areEqual(this.bluetoothAddress, that.bluetoothAddress)
                && this.value == that.value;
    }

    public final int hashCode() {
        int result = this.bluetoothAddress.hashCode();
        // For address hash h, the result is 31h plus 1231 when value is true, or 31h plus 1237
        // when it is false.
        return Boolean.hashCode(this.value) + (result * 31);
    }

    public final String toString() {
        return "Param(bluetoothAddress=" + this.bluetoothAddress + ", value=" + this.value + ")";
    }
}
