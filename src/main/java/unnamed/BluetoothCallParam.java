/*
 * Use-case parameter naming a Bluetooth device address with end-call and mute options. Equality
 * covers all three fields, and the address comparison accepts null.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothCallParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public int endCallOption;
    public int muteOption;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BluetoothCallParam)) {
            return false;
        }
        BluetoothCallParam that = (BluetoothCallParam) obj;
        return Intrinsics.areEqual(this.bluetoothAddress, that.bluetoothAddress)
                && this.endCallOption == that.endCallOption
                && this.muteOption == that.muteOption;
    }

    public final int hashCode() {
        // hashCode reads bluetoothAddress directly, so it needs a non-null address.
        int result = this.bluetoothAddress.hashCode();
        // The address hash is multiplied by 31 and folded with endCallOption through
        // StringUtils.combineHash; muteOption's hash is added last.
        return Integer.hashCode(this.muteOption) + StringUtils.combineHash(this.endCallOption, result * 31, 31);
    }

    public final String toString() {
        String addressStr = this.bluetoothAddress;
        int endOption = this.endCallOption;
        int muteOpt = this.muteOption;
        return StringUtils.appendLast(new StringBuilder("Param(bluetoothAddress=")
                .append(addressStr)
                .append(", endCallOption=")
                .append(endOption)
                .append(", muteOption="), muteOpt, ")");
    }
}
