package unnamed;

/**
 * The one battery of a device that is not untethered: its level and whether it charges.
 */
public final class BeatsBattery {
    public final int level;
    public final boolean charging;

    public BeatsBattery(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
    }
}
