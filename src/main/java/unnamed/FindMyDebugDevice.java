/*
 * Value class for a debug device record holding address, name, image, last connection time,
 * connection state and coordinates, compared field by field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FindMyDebugDevice {
    public String bluetoothAddress;
    public String deviceName;
    public Object imageUrl;
    public long productLastTimeConnected;
    public ConnectionState connectionState;
    public String latitude;
    public String longitude;

    /**
     * All seven fields must match. connectionState is compared by identity and the others
     * null-safely.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FindMyDebugDevice)) {
            return false;
        }
        FindMyDebugDevice findMyDebugDevice = (FindMyDebugDevice) obj;
        if (Intrinsics.areEqual(this.bluetoothAddress, findMyDebugDevice.bluetoothAddress) && Intrinsics.areEqual(this.deviceName, findMyDebugDevice.deviceName) && Intrinsics.areEqual(this.imageUrl, findMyDebugDevice.imageUrl) && this.productLastTimeConnected == findMyDebugDevice.productLastTimeConnected && this.connectionState == findMyDebugDevice.connectionState && Intrinsics.areEqual(this.latitude, findMyDebugDevice.latitude) && Intrinsics.areEqual(this.longitude, findMyDebugDevice.longitude)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // bluetoothAddress must be non-null here, unlike the other fields, whose null values count
        // as 0. Each step multiplies the running value by 31 before the next field is added, so
        // field order changes the result.
        int c = AnalyticsReporter.hashString(this.deviceName, this.bluetoothAddress.hashCode() * 31, 31);
        Object obj = this.imageUrl;
        int hashCode = obj == null ? 0 : obj.hashCode();
        int c2 = StringUtils.hashLong(this.productLastTimeConnected, (c + hashCode) * 31, 31);
        ConnectionState connectionState = this.connectionState;
        int hashCode2 = (c2 + (connectionState == null ? 0 : connectionState.hashCode())) * 31;
        String str = this.latitude;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.longitude;
        return hashCode3 + (str2 != null ? str2.hashCode() : 0);
    }

    public String toString() {
        // Coordinates print as the stored strings, and imageUrl prints through its own toString.
        return "FindMyDebugDevice(bluetoothAddress=" + this.bluetoothAddress + ", deviceName=" + this.deviceName + ", imageUrl=" + this.imageUrl + ", productLastTimeConnected=" + this.productLastTimeConnected + ", connectionState=" + this.connectionState + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
