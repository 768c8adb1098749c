package unnamed;

import java.util.ArrayList;

/**
 * What a device card shows, as DeviceModelMapper and the view models build it. The constructor
 * takes a last Kotlin default mask: its set bits mark the arguments passed as their defaults (the
 * callers pass null, false or 0 there), so the values are kept as given.
 */
public final class DeviceInfo {
    public final int productId;
    public final String name;
    public final String groupName;
    public final String imageUrl;
    public final String firmwareVersion;
    public final ArrayList features;
    public final int deviceColor;
    public final String statusText;
    public final String shortTimeStamp;
    public final String statusString;
    public final int imageResId;
    /** Always passed null by the callers. */
    public final Object image;
    public final boolean inCase;
    public final boolean leftUnknown;
    public final boolean rightUnknown;
    public final boolean requiresUpdate;
    public final boolean hasUpdate;
    public final Integer sharingChannel;
    public final SealStatus sealStatus;
    public final boolean budsOutOfEar;

    public DeviceInfo(int productId, String name, String groupName, String imageUrl, String firmwareVersion,
            ArrayList features, int deviceColor, String statusText, String shortTimeStamp, String statusString,
            int imageResId, Object image, boolean inCase, boolean leftUnknown, boolean rightUnknown,
            boolean requiresUpdate, boolean hasUpdate, Integer sharingChannel, SealStatus sealStatus,
            boolean budsOutOfEar, int defaultsMask) {
        this.productId = productId;
        this.name = name;
        this.groupName = groupName;
        this.imageUrl = imageUrl;
        this.firmwareVersion = firmwareVersion;
        this.features = features;
        this.deviceColor = deviceColor;
        this.statusText = statusText;
        this.shortTimeStamp = shortTimeStamp;
        this.statusString = statusString;
        this.imageResId = imageResId;
        this.image = image;
        this.inCase = inCase;
        this.leftUnknown = leftUnknown;
        this.rightUnknown = rightUnknown;
        this.requiresUpdate = requiresUpdate;
        this.hasUpdate = hasUpdate;
        this.sharingChannel = sharingChannel;
        this.sealStatus = sealStatus;
        this.budsOutOfEar = budsOutOfEar;
    }
}
