/*
 * Holds one immutable set of values for the widgets: every field is final and assigned once in the
 * constructor, so any change means building a new instance rather than editing this one.
 */
package unnamed;

import com.apple.vienna.v4.coreutil.model.data.Color;

/**
 * Snapshot of the connected device that the home-screen widgets draw from. DeviceStateFactory
 * builds it from a device and makes copies with the listening mode or the two overrides replaced.
 */
public final class WidgetState {
    public final int productId;
    public final String serialNumber;
    public final Color color;
    public final String colorName;
    public final int imageResId;
    public final String deviceName;
    public final int listeningMode;
    public final int batteryLevel;
    /**
     * The holder is stored as the reference passed in, not copied, so readers see whatever that
     * object holds.
     */
    public final BatteryStatusHolder untetheredInfo;
    public final boolean fileDownloaded;
    public final boolean hasAnc;
    public final boolean hasUntethered;
    public final boolean canChangeAnc;
    public final boolean canChangeTransparency;
    public final int ancWarning;
    public final int transparencyWarning;
    public final boolean hasTransparency;
    public final boolean canTransferNow;
    public final boolean hasHeartRate;
    public final SealStatus sealStatus;
    /**
     * The two overrides are separate flags, so a copy can replace either one without touching the
     * other.
     */
    public final boolean overrideOne;
    public final boolean overrideTwo;
    public final boolean isSupported;

    /**
     * Takes every value in the order the fields are declared and assigns each unchanged, with no
     * checks, so a null serial number, color, name, holder or seal status stays null and no range
     * is enforced on the levels or warnings; a copy must pass all 23 values again.
     */
    public WidgetState(int productId, String serialNumber, Color color, String colorName, int imageResId,
            String deviceName, int listeningMode, int batteryLevel, BatteryStatusHolder untetheredInfo,
            boolean fileDownloaded, boolean hasAnc, boolean hasUntethered, boolean canChangeAnc,
            boolean canChangeTransparency, int ancWarning, int transparencyWarning, boolean hasTransparency,
            boolean canTransferNow, boolean hasHeartRate, SealStatus sealStatus, boolean overrideOne,
            boolean overrideTwo, boolean isSupported) {
        this.productId = productId;
        this.serialNumber = serialNumber;
        this.color = color;
        this.colorName = colorName;
        this.imageResId = imageResId;
        this.deviceName = deviceName;
        this.listeningMode = listeningMode;
        this.batteryLevel = batteryLevel;
        this.untetheredInfo = untetheredInfo;
        this.fileDownloaded = fileDownloaded;
        this.hasAnc = hasAnc;
        this.hasUntethered = hasUntethered;
        this.canChangeAnc = canChangeAnc;
        this.canChangeTransparency = canChangeTransparency;
        this.ancWarning = ancWarning;
        this.transparencyWarning = transparencyWarning;
        this.hasTransparency = hasTransparency;
        this.canTransferNow = canTransferNow;
        this.hasHeartRate = hasHeartRate;
        this.sealStatus = sealStatus;
        this.overrideOne = overrideOne;
        this.overrideTwo = overrideTwo;
        this.isSupported = isSupported;
    }
}
