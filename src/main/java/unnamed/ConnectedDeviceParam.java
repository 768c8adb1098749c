/*
 * Immutable parameter bundling a Bluetooth address with a device's properties. Equality, hashing
 * and the text form all use both values.
 */
package unnamed;

import com.apple.vienna.v5.data.models.DeviceWithProperties;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedDeviceParam extends ViennaUseCase.BaseParam {
    public final String bluetoothAddress;
    public final DeviceWithProperties deviceProperties;

    public ConnectedDeviceParam(String address, DeviceWithProperties device) {
        // The getClass calls throw NullPointerException for a null address or device before any
        // field is set, so both fields are non-null once construction finishes.
        address.getClass();
        device.getClass();
        this.bluetoothAddress = address;
        this.deviceProperties = device;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConnectedDeviceParam)) return false;
        ConnectedDeviceParam that = (ConnectedDeviceParam) other;
        if (!Intrinsics.areEqual(this.bluetoothAddress, that.bluetoothAddress)) return false;
        if (!Intrinsics.areEqual(this.deviceProperties, that.deviceProperties)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the address hash times 31 plus the properties hash, matching equals, which
        // compares both fields.
        return this.bluetoothAddress.hashCode() * 31 + this.deviceProperties.hashCode();
    }

    @Override
    public String toString() {
        return "Param(bluetoothAddress=" + this.bluetoothAddress + ", connectedDeviceProperties=" + this.deviceProperties + ")";
    }
}
