package unnamed;

/**
 * One battery as a battery layout shows it: level, whether the charging icon shows, and the name
 * of its BatteryState.
 */
public final class BatteryItem {
    public final int level;
    public final boolean visible;
    public final String state;

    public BatteryItem(int level, boolean visible, String state) {
        this.level = level;
        this.visible = visible;
        this.state = state;
    }
}
