/*
 * Holds a Bluetooth address and a boolean flag as use-case parameters, with equality, hashing and
 * text built from both fields.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Use case parameters holding a Bluetooth address and a flag value.
 */
public final class BluetoothParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public boolean value;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BluetoothParam)) return false;
        BluetoothParam p = (BluetoothParam) obj;
        if (!Intrinsics.areEqual(bluetoothAddress, p.bluetoothAddress)) return false;
        if (value != p.value) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null address, although equals accepts null addresses through
        // Intrinsics.areEqual. The address hash is scaled by 31 before the flag's hash is added.
        return Boolean.hashCode(value) + (bluetoothAddress.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Param(bluetoothAddress=" + bluetoothAddress + ", value=" + value + ")";
    }
}
