package unnamed;

import java.util.ArrayList;

/** BeatsBatteryViewModel's battery list, published with the product id it belongs to. */
public final class BatteryStateList {
    public int productId;
    public ArrayList batteries;

    /** The list as a battery layout shows it: each pair's level, charging or discharging. */
    public BatteryList toBatteryList() {
        ArrayList<BatteryItem> items = new ArrayList<>();
        for (Object battery : batteries) {
            BatteryPair pair = (BatteryPair) battery;
            items.add(new BatteryItem(pair.level, true, pair.charging ? BatteryState.CHARGING.name() : BatteryState.DISCHARGING.name()));
        }
        return new BatteryList(productId, items);
    }
}
