package unnamed;

/**
 * The roles of the two devices in a sharing session, by device type and name.
 */
public final class SharingRole {
    public final String deviceType;
    public final String name;

    public SharingRole(String deviceType, String name) {
        this.deviceType = deviceType;
        this.name = name;
    }
}
