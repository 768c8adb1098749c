package unnamed;

import java.util.ArrayList;

/**
 * The batteries a battery layout shows, with the product id whose case drawable the case battery
 * uses.
 */
public final class BatteryList {
    public final int caseId;
    public final ArrayList<BatteryItem> batteries;

    public BatteryList(int caseId, ArrayList<BatteryItem> batteries) {
        this.caseId = caseId;
        this.batteries = batteries;
    }
}
