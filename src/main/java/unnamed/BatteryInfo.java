package unnamed;

/**
 * One battery record of a device: which battery, its kind, level, charge state and health.
 */
public final class BatteryInfo {
    public BatteryId id;
    public BatteryType type;
    public byte level;
    public BatteryState state;
    public BatteryStatus status;
}
