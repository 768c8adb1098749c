/*
 * Stalled state keyed by a Bluetooth address. equals, hashCode and toString all go through
 * getBluetoothAddress, so two instances with the same address are equal. The address must be
 * non-null for equals and hashCode.
 */
package unnamed;

public final class StalledState extends StalledBase {
    public String bluetoothAddress;

    @Override
    public String getBluetoothAddress() {
        return this.bluetoothAddress;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StalledState) {
                StalledState other = (StalledState) obj;
                if (getBluetoothAddress().equals(other.getBluetoothAddress()))
                    return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return getBluetoothAddress().hashCode();
    }

    public String toString() {
        return "Stalled(bluetoothAddress=" + getBluetoothAddress() + ")";
    }
}
