package unnamed;

/**
 * The batteries of the two devices in a sharing session.
 */
public final class BatteryInfoSharingMode {
    public BatteryInfo first;
    public BatteryInfo second;
}
