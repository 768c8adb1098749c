/*
 * A use-case parameter that carries one Bluetooth address string and is compared and hashed by
 * that address alone.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothParam2 extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BluetoothParam2)) return false;
        BluetoothParam2 otherParam = (BluetoothParam2) obj;
        // Intrinsics.areEqual is null-safe, so two instances whose addresses are both null compare
        // equal.
        if (!Intrinsics.areEqual(bluetoothAddress, otherParam.bluetoothAddress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null address; a null one makes this throw NullPointerException.
        return bluetoothAddress.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Param(bluetoothAddress=", bluetoothAddress, ")");
    }
}
