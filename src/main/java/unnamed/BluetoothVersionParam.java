/*
 * Parameter pairing a Bluetooth address with a version name. Two instances are equal when both
 * strings match, and the hash is the address hash times 31 plus the version hash.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothVersionParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public String versionName;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BluetoothVersionParam)) return false;
        BluetoothVersionParam that = (BluetoothVersionParam) other;
        // Strings are compared by content through Intrinsics.areEqual, so distinct String objects
        // with the same text still count as equal.
        if (!Intrinsics.areEqual(bluetoothAddress, that.bluetoothAddress)) return false;
        if (!Intrinsics.areEqual(versionName, that.versionName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return bluetoothAddress.hashCode() * 31 + versionName.hashCode();
    }

    @Override
    public String toString() {
        return "Param(bluetoothAddress=" + bluetoothAddress + ", versionName=" + versionName + ")";
    }
}
