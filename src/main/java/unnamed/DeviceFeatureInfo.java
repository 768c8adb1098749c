/*
 * Immutable description of one device feature: its BeatsDevice.Feature type, a name, an int code
 * and length, and an enabled flag, all fixed by the constructor.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

public final class DeviceFeatureInfo {
    public final int code;
    public final boolean enabled;
    public final int length;
    public final String name;
    public final BeatsDevice.Feature type;

    public DeviceFeatureInfo(BeatsDevice.Feature featureType, String str, int i, int i2, boolean z) {
        this.type = featureType;
        this.name = str;
        this.code = i;
        this.length = i2;
        this.enabled = z;
    }
}
