/*
 * Mutable holder for one device's reported properties: identity strings, firmware versions,
 * battery and charge states, button and listening-mode settings, capability and ear-cushion
 * arrays, and a parsed BeatsInfo. Callers set the public fields directly. The only logic is in
 * parseInfo, which builds info from raw bytes and sends any parse failure to connectionState's
 * logger under TAG, and in toString, which renders most fields for logging. TAG and
 * connectionState must be assigned before parseInfo can report a failure, because the catch block
 * calls connectionState directly.
 */
package unnamed;

import java.util.Arrays;

import com.apple.beats.BeatsListener;

public final class BeatsProperties {

    /**
     * Log tag passed with each message that parseInfo sends to connectionState.
     */
    public String TAG;
    /**
     * Must be non-null whenever parseInfo may fail, because the catch block calls logMessage on it
     * with no check.
     */
    public BeatsListener connectionState;

    public int productId;
    public String name;
    public String firmwareVersion;
    public String pendingVersion;
    public String serialNumber;
    public String serialNumberLeft;
    public boolean batteryCharging;
    public String serialNumberRight;
    public int batteryLevel;
    public int listeningMode;
    public int color;
    public String ubid;
    public int seed;
    public SecurityData identification;
    public BeatsInfo info;
    public byte[] irk;
    public boolean inEarDetection;
    public int buttonModeLeft;
    public int buttonModeRight;
    public int cachedButtonModeLeft;
    public int cachedButtonModeRight;
    public BudLocation budLocationPrimary;
    public BudLocation budLocationSecondary;
    public int listeningModeRotation;
    public boolean autoPlay;
    public boolean autoAnswer;
    public int microphoneMode;
    public boolean oneBudAnc;
    public int devFused;
    public int toneVolume;
    public int endCallControl;
    public int defaultToneVolume;
    public int[] mCapabilities;
    public int muteOption;
    public int activeSource;
    public int sharingMode;
    public boolean inCaseTones;
    public int partnerChargeState;
    public int chargeState;
    public int hrsState;
    public boolean wearDetected;
    public int[] earCushionInfo;
    public int ancMode;
    public int ancLevel;
    public String hardwareRevision;

    /**
     * Builds info from raw bytes and passes the each flag unchanged to the BeatsInfo constructor.
     * Null data is ignored and leaves any earlier info in place. If construction throws, info also
     * keeps its previous value and only the exception message is logged, so the caller gets no
     * signal of success or failure.
     */
    public void parseInfo(byte[] data, boolean each) {
        try {
            if (data != null) {
                info = new BeatsInfo(data, each);
            }
        } catch (Exception exception) {
            connectionState.logMessage(TAG, exception.getMessage());
        }
    }

    /**
     * Fields must be listed here by hand. TAG, connectionState, wearDetected (set for untethered devices), ancMode, ancLevel
     * and hardwareRevision are not printed. Arrays.toString prints every element, and prints a
     * null array as "null".
     */
    @Override
    public String toString() {
        // Output follows declaration order. String fields are wrapped in single quotes, so a null
        // name prints as name='null', while nested objects such as info and identification use
        // their own toString.
        return "BeatsProperties" +
                "{productId=" + productId +
                ", name='" + name + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", pendingVersion='" + pendingVersion + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", serialNumberLeft='" + serialNumberLeft + '\'' +
                ", batteryCharging=" + batteryCharging +
                ", serialNumberRight='" + serialNumberRight + '\'' +
                ", batteryLevel=" + batteryLevel +
                ", listeningMode=" + listeningMode +
                ", color=" + color +
                ", ubid='" + ubid + '\'' +
                ", seed=" + seed +
                ", identification=" + identification +
                ", info=" + info +
                ", irk=" + Arrays.toString(irk) +
                ", inEarDetection=" + inEarDetection +
                ", buttonModeLeft=" + buttonModeLeft +
                ", buttonModeRight=" + buttonModeRight +
                ", cachedButtonModeLeft=" + cachedButtonModeLeft +
                ", cachedButtonModeRight=" + cachedButtonModeRight +
                ", budLocationPrimary=" + budLocationPrimary +
                ", budLocationSecondary=" + budLocationSecondary +
                ", listeningModeRotation=" + listeningModeRotation +
                ", autoPlay=" + autoPlay +
                ", autoAnswer=" + autoAnswer +
                ", microphoneMode=" + microphoneMode +
                ", oneBudAnc=" + oneBudAnc +
                ", devFused=" + devFused +
                ", toneVolume=" + toneVolume +
                ", endCallControl=" + endCallControl +
                ", defaultToneVolume=" + defaultToneVolume +
                ", mCapabilities=" + Arrays.toString(mCapabilities) +
                ", muteOption=" + muteOption +
                ", activeSource=" + activeSource +
                ", sharingMode=" + sharingMode +
                ", inCaseTones=" + inCaseTones +
                ", partnerChargeState=" + partnerChargeState +
                ", chargeState=" + chargeState +
                ", hrsState=" + hrsState +
                ", earCushionInfo=" + Arrays.toString(earCushionInfo) +
                '}';
    }
}
