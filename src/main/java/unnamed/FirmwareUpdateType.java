package unnamed;

/**
 * How a firmware update is installed: not at all, with the user watching, or unattended.
 */
public enum FirmwareUpdateType {
    NONE,
    ATTENDED,
    UNATTENDED;

    /** The name stored for a device's update type. */
    public String getValue() {
        return name();
    }

    /** Reads a stored name; null or an unknown name reads as NONE. */
    public static FirmwareUpdateType fromString(String value) {
        for (FirmwareUpdateType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return NONE;
    }
}
