package unnamed;

import java.util.ArrayList;

/** BeatsBatteryViewModel's battery list, published with the product id it belongs to. */
public final class BatteryStateList {
    public int productId;
    public ArrayList batteries;
}
