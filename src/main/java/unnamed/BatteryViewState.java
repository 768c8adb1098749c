package unnamed;

/**
 * A battery layout's entry: the battery's values, and the slot, weight and view ids the layout
 * gives it.
 */
public final class BatteryViewState {
    public int level;
    public boolean visible;
    public String stateName;
    public int caseId;
    public int slot;
    public float weight;
    public int batteryIconId;
    public int chargingIconId;
    public int levelTextId;
}
