/*
 * Immutable snapshot that the device card's presenter holds and posts to its view. Every field is
 * final, so a change builds a new instance, and a view task that already received one keeps a
 * stable copy.
 */
package unnamed;

import java.util.List;

/**
 * What the device card shows of a device: identity, batteries, partner, volume, whether it is in
 * its case and whether either bud's state is unknown, charging, sharing channel and heart-rate state.
 */
public final class BudInfo {
    public final int productId;
    public final String name;
    public final String address;
    public final String firmwareVersion;
    public final String modelName;
    /**
     * Raw List with no element type. The constructor stores the caller's list as given, so a
     * rebuilt instance shares it with the previous one.
     */
    public final List batteryLevels;
    public final int colorId;
    public final String serialNumber;
    public final String partnerName;
    public final String partnerAddress;
    public final int volume;
    public final String statusText;
    /**
     * Together with leftUnknown and rightUnknown, these are the only fields a bud location change
     * replaces, taken from the device's untethered info. Every other field is passed through from
     * the previous instance.
     */
    public final boolean inCase;
    public final boolean leftUnknown;
    public final boolean rightUnknown;
    public final boolean charging;
    public final boolean partnerCharging;
    public final SharingChannel sharingChannel;
    public final int hrsState;
    /**
     * Carried over unchanged on a location update; the heart-rate display then reads availability
     * from the presenter rather than from here.
     */
    public final boolean hrmAvailable;

    public BudInfo(int productId, String name, String address, String firmwareVersion, String modelName,
            List batteryLevels, int colorId, String serialNumber, String partnerName, String partnerAddress,
            int volume, String statusText, boolean inCase, boolean leftUnknown, boolean rightUnknown,
            boolean charging, boolean partnerCharging, SharingChannel sharingChannel, int hrsState,
            boolean hrmAvailable) {
        this.productId = productId;
        this.name = name;
        this.address = address;
        this.firmwareVersion = firmwareVersion;
        this.modelName = modelName;
        this.batteryLevels = batteryLevels;
        this.colorId = colorId;
        this.serialNumber = serialNumber;
        this.partnerName = partnerName;
        this.partnerAddress = partnerAddress;
        this.volume = volume;
        this.statusText = statusText;
        this.inCase = inCase;
        this.leftUnknown = leftUnknown;
        this.rightUnknown = rightUnknown;
        this.charging = charging;
        this.partnerCharging = partnerCharging;
        this.sharingChannel = sharingChannel;
        this.hrsState = hrsState;
        this.hrmAvailable = hrmAvailable;
    }
}
