/*
 * A value state for a completed transfer, keyed only by its Bluetooth address.
 */
package unnamed;

/**
 * A firmware transfer the device has taken in full.
 */
public final class FwTransferCompletedState extends StalledBase {
    public String bluetoothAddress;

    @Override
    public String getBluetoothAddress() {
        return this.bluetoothAddress;
    }

    @Override
    public boolean equals(Object o) {
        // An Aborted state with the same address is not equal to this one, because the class check
        // fails first.
        return o instanceof FwTransferCompletedState && bluetoothAddress.equals(((FwTransferCompletedState) o).bluetoothAddress);
    }

    @Override
    public int hashCode() {
        return bluetoothAddress.hashCode();
    }

    @Override
    public String toString() {
        return "Completed(bluetoothAddress=" + bluetoothAddress + ")";
    }
}
