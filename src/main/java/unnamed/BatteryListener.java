package unnamed;

/**
 * Told when the device's or its partner's battery changes.
 */
public interface BatteryListener {
    void onBatteryLevelChanged(boolean charging, int level);

    void onSecondaryBatteryLevelChanged();
}
