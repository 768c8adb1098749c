/*
 * Holds the BluetoothGatt of a connected status, and equality, hash and text are all derived from
 * that one object. gatt must be non-null before hashCode, or equals against a different
 * ConnectedState, is called, since both dereference it directly.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;

public final class ConnectedState extends ConnectionStatus {
    public BluetoothGatt gatt;

    @Override
    public final boolean equals(final Object object) {
        if (this != object) {
            if (object instanceof ConnectedState) {
                if (!this.gatt.equals(((ConnectedState) object).gatt)) {
                    return false;
                }
            }
            else {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.gatt.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Connected(gatt=");
        sb.append(this.gatt);
        sb.append(')');
        return sb.toString();
    }
}
