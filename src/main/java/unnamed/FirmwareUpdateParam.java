/*
 * Parameter passed to a use case, pairing a Bluetooth address with a firmware update type. equals,
 * hashCode and toString are all built from both fields, so two params with the same address and
 * type are interchangeable as keys.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class FirmwareUpdateParam extends ViennaUseCase.BaseParam {
    public final String bluetoothAddress;
    public final FirmwareUpdateType firmwareUpdateType;

    /**
     * Both arguments must be non-null.
     */
    public FirmwareUpdateParam(String bluetoothAddress, FirmwareUpdateType firmwareUpdateType) {
        super();
        // getClass() on a null argument throws NullPointerException before either field is
        // assigned.
        bluetoothAddress.getClass();
        firmwareUpdateType.getClass();
        this.bluetoothAddress = bluetoothAddress;
        this.firmwareUpdateType = firmwareUpdateType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirmwareUpdateParam)) {
            return false;
        }
        FirmwareUpdateParam firmwareUpdateParam = (FirmwareUpdateParam)o;
        if (!Intrinsics.areEqual(bluetoothAddress, firmwareUpdateParam.bluetoothAddress)) {
            return false;
        }
        // The type is compared by reference, while the address is compared with areEqual.
        if (firmwareUpdateType != firmwareUpdateParam.firmwareUpdateType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Needs no null guard because the constructor rejects nulls. Address hash h and type hash
        // t give 31*h + t, with int overflow wrapping.
        return (bluetoothAddress.hashCode() * 31 + firmwareUpdateType.hashCode());
    }

    @Override
    public String toString() {
        return "Param(bluetoothAddress=" + bluetoothAddress + ", firmwareUpdateType=" + firmwareUpdateType + ")";
    }
}
