/*
 * Holds a Bluetooth address and an optional timestamp as a parameter that is compared by value on
 * both fields.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothTimestampParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public Long timestamp;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BluetoothTimestampParam)) {
            return false;
        }
        BluetoothTimestampParam bluetoothTimestampParam = (BluetoothTimestampParam) obj;
        // Both fields are compared with null-tolerant equality, so two params with equal addresses
        // and null timestamps are equal.
        return Intrinsics.areEqual(this.bluetoothAddress, bluetoothTimestampParam.bluetoothAddress) && Intrinsics.areEqual(this.timestamp, bluetoothTimestampParam.timestamp);
    }

    @Override
    public final int hashCode() {
        // The address hash times 31 plus the timestamp hash, or 0 for a null timestamp, so equal
        // params hash alike.
        int mHash = this.bluetoothAddress.hashCode() * 31;
        Long l = this.timestamp;
        return mHash + (l == null ? 0 : l.hashCode());
    }

    @Override
    public final String toString() {
        return "Param(bluetoothAddress=" + this.bluetoothAddress + ", timestamp=" + this.timestamp + ")";
    }
}
