/*
 * Use-case parameter pairing a Bluetooth device address with an on/off flag; equality and hashing
 * cover both fields.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothToggleParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public boolean enabled;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BluetoothToggleParam)) {
            return false;
        }
        BluetoothToggleParam that = (BluetoothToggleParam) obj;
        return Intrinsics.areEqual(this.bluetoothAddress, that.bluetoothAddress)
                && this.enabled == that.enabled;
    }

    public final int hashCode() {
        int result = this.bluetoothAddress.hashCode();
        // For address hash h, the result is 31h plus 1231 when enabled is true, or 31h plus 1237
        // when it is false.
        return Boolean.hashCode(this.enabled) + (result * 31);
    }

    public final String toString() {
        // enabled is printed under the label value.
        return "Param(bluetoothAddress=" + this.bluetoothAddress + ", value=" + this.enabled + ")";
    }
}
