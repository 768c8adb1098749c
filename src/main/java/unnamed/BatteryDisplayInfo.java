package unnamed;

/**
 * One battery as the screens show it: the charge state's name, the level and whether it charges.
 */
public final class BatteryDisplayInfo {
    public final String state;
    public final byte level;
    public final boolean charging;

    public BatteryDisplayInfo(String state, byte level, boolean charging) {
        this.state = state;
        this.level = level;
        this.charging = charging;
    }
}
