/*
 * Value object that carries a Bluetooth address and an integer mode as a use-case parameter.
 * Equality, hashing and the text form all use both fields.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothModeParam extends ViennaUseCase.BaseParam {

    public String bluetoothAddress;
    public int mode;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BluetoothModeParam)) {
            return false;
        }
        BluetoothModeParam param = (BluetoothModeParam) o;
        if (!Intrinsics.areEqual(this.bluetoothAddress, param.bluetoothAddress)) {
            return false;
        }
        return this.mode == param.mode;
    }

    @Override
    public final int hashCode() {
        // The address hash is multiplied by 31 and the mode is added, so an address hash of 10
        // with mode 2 gives 312.
        return Integer.hashCode(this.mode) + (this.bluetoothAddress.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Param(bluetoothAddress=" + this.bluetoothAddress + ", mode=" + this.mode + ")";
    }
}
