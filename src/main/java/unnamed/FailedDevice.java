/*
 * Device entry identified only by its Bluetooth address: equals and hashCode use that address
 * alone, so two instances with the same address count as one in sets and map keys.
 */
package unnamed;

public final class FailedDevice extends StalledBase {
    @Override
    public String getBluetoothAddress() {
        return this.bluetoothAddress;
    }

    public String bluetoothAddress;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FailedDevice)) return false;
        FailedDevice other = (FailedDevice) obj;
        return this.bluetoothAddress.equals(other.bluetoothAddress);
    }

    @Override
    public String toString() {
        return StringUtils.concat("Failed(bluetoothAddress=", this.bluetoothAddress, ")");
    }

    @Override
    public int hashCode() {
        return this.bluetoothAddress.hashCode();
    }
}
