/*
 * Parameter pairing a Bluetooth address with an active flag. Equality and hashing both use the two
 * fields, so two parameters with the same address and flag act as the same key.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveDeviceParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public boolean isActive;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActiveDeviceParam)) return false;
        ActiveDeviceParam that = (ActiveDeviceParam) other;
        if (!Intrinsics.areEqual(bluetoothAddress, that.bluetoothAddress)) return false;
        if (isActive != that.isActive) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = bluetoothAddress.hashCode();
        // The hash is the address hash times 31 plus the boolean hash, so the same address with
        // opposite flags gives different hashes.
        return result * 31 + Boolean.hashCode(isActive);
    }

    @Override
    public String toString() {
        return "Param(bluetoothAddress=" + bluetoothAddress + ", isActive=" + isActive + ")";
    }
}
