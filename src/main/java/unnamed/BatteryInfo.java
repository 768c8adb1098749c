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

    /** id and type under the names the v5 property parser (DeviceProperty.value) sets. */
    public BatteryId getBatteryId() {
        return id;
    }

    public void setBatteryId(BatteryId batteryId) {
        this.id = batteryId;
    }

    public BatteryType getBatteryType() {
        return type;
    }

    public void setBatteryType(BatteryType batteryType) {
        this.type = batteryType;
    }
}
