/*
 * Use-case parameter holding a Bluetooth address and a charging flag, compared by value: two
 * params are equal when both fields match, and the hash and string forms are built from the same
 * two fields.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothChargingParam extends ViennaUseCase.BaseParam {

    public String bluetoothAddress;

    public boolean isCharging;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BluetoothChargingParam)) return false;

        BluetoothChargingParam other = (BluetoothChargingParam) o;

        if (!Intrinsics.areEqual(this.bluetoothAddress, other.bluetoothAddress))
            return false;
        return this.isCharging == other.isCharging;
    }

    @Override
    public int hashCode() {
        // Example: for an address whose hash is h, a charging param hashes to h * 31 + 1231 and a
        // non-charging one to h * 31 + 1237.
        int result = this.bluetoothAddress.hashCode();
        result = result * 31;
        result = result + Boolean.hashCode(this.isCharging);
        return result;
    }

    @Override
    public String toString() {
        return "Param(bluetoothAddress=" + this.bluetoothAddress + ", isCharging=" + this.isCharging + ")";
    }

}
