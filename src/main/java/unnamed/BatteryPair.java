package unnamed;

/** One battery as BeatsBatteryViewModel publishes it: its level and whether it charges. */
public final class BatteryPair {
    public final int level;
    public final boolean charging;

    public BatteryPair(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
    }
}
