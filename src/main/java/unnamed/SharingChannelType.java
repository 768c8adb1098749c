package unnamed;

/**
 * One device's channel in a sharing session, as the device numbers it from 0.
 */
public enum SharingChannelType {
    STEREO,
    LEFT,
    RIGHT;

    /** Any number outside the list reads as STEREO. */
    public static SharingChannelType fromValue(int value) {
        SharingChannelType[] values = values();
        return value >= 0 && value < values.length ? values[value] : STEREO;
    }
}
