/*
 * A value state for an aborted transfer, identified only by its Bluetooth address. States with
 * equal addresses are equal and share a hash code.
 */
package unnamed;

/**
 * A firmware transfer that the link dropping stopped.
 */
public final class FwTransferAbortedState extends StalledBase {
    public String bluetoothAddress;

    @Override
    public String getBluetoothAddress() {
        return this.bluetoothAddress;
    }

    @Override
    public boolean equals(Object o) {
        // The class is checked first. A null address makes both equals and hashCode throw.
        return o instanceof FwTransferAbortedState && bluetoothAddress.equals(((FwTransferAbortedState) o).bluetoothAddress);
    }

    @Override
    public int hashCode() {
        return bluetoothAddress.hashCode();
    }

    @Override
    public String toString() {
        return "Aborted(bluetoothAddress=" + bluetoothAddress + ")";
    }
}
