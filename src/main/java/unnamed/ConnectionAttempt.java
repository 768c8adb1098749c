/*
 * Mutable record of a single Bluetooth connection attempt, with equality over its connecting flag,
 * address and timestamp.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionAttempt {
    public String bluetoothAddress;
    public boolean isConnecting;
    public long timestamp;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionAttempt)) {
            return false;
        }
        ConnectionAttempt connectionAttempt = (ConnectionAttempt) o;
        return this.isConnecting == connectionAttempt.isConnecting && Intrinsics.areEqual(this.bluetoothAddress, connectionAttempt.bluetoothAddress) && this.timestamp == connectionAttempt.timestamp;
    }

    @Override
    public final int hashCode() {
        // Combines isConnecting, address and timestamp with multiplier 31; a null address
        // contributes 0, matching areEqual treating two nulls as equal. Changing a field while the
        // object sits in a hash set breaks its lookup.
        int hashCode = ((Boolean) this.isConnecting).hashCode() * 31;
        String str = this.bluetoothAddress;
        return Long.hashCode(this.timestamp) + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "ConnectionAttempt(isConnecting=" + this.isConnecting + ", bluetoothAddress=" + this.bluetoothAddress + ", timestamp=" + this.timestamp + ")";
    }
}
