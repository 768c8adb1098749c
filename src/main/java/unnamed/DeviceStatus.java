/*
 * Holds one device's reported state: connection, locations, lid, product and per-battery levels.
 * toString renders it as an indented report with aligned labels. equals compares the address, the
 * connection, both locations, the lid fields and the battery levels. hashCode uses the same scalar
 * fields plus only the number of battery entries, so equal objects hash alike.
 */
package unnamed;

import com.apple.vienna.v4.coreutil.model.data.Product;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class DeviceStatus implements Serializable {
    /**
     * Battery levels keyed by BatteryId, with Integer percentages as values. Insertion order
     * decides the order of the report lines.
     */
    public final LinkedHashMap batteryLevels = new LinkedHashMap();
    public boolean connected;
    public int colorId;
    public String name;
    public int primaryLocation;
    public int secondaryLocation;
    public int lidOpenCount;
    public boolean lidOpen;
    public Product product;
    public int productId;
    public boolean showProxStatus;
    public String address;
    public boolean paired;

    public DeviceStatus() {
        new LinkedHashMap();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DeviceStatus)) {
            return false;
        }

        var status = (DeviceStatus) other;

        // Addresses compare null-safely, and two null addresses count as the same.
        boolean same = (this.address == null && status.address == null
                || this.address != null && this.address.equals(status.address))
                && this.connected == status.connected
                && this.primaryLocation == status.primaryLocation
                && this.secondaryLocation == status.secondaryLocation
                && this.lidOpenCount == status.lidOpenCount
                && this.lidOpen == status.lidOpen;

        var set = (Set<BatteryId>)batteryLevels.keySet();
        var set2 = (Set<BatteryId>)status.batteryLevels.keySet();

        // Different battery counts fail at once, before any values are checked.
        if (set.size() != set2.size()) {
            return false;
        }

        for(var component: set) {
            var level = (Integer) this.batteryLevels.get(component);
            var otherLevel = (Integer) status.batteryLevels.get(component);

            // A key that is absent or null on either side is skipped. For example, {L:50} and
            // {R:50} pass here because the sizes match and no shared key disagrees.
            if (level != null && otherLevel != null && level.compareTo(otherLevel) != 0) {
                return false;
            }
        }
        // Name, colour, product, paired and showProxStatus play no part in equality.
        return same;
    }

    @Override
    public final int hashCode() {
        // Only the battery map's size is hashed, which stays consistent with equals because equal
        // objects always have the same size.
        return Objects.hash(address, connected, primaryLocation, secondaryLocation, lidOpenCount, lidOpen, batteryLevels.size());
    }

    @Override
    public final String toString() {
        var ret = new StringBuilder();

        ret.append("    Subtype:           ").append(this.paired ? "paired/proximity" : "unpaired/pairing mode").append("\n");

        if (this.name != null) {
            ret.append("    Name:              ").append(this.name).append("\n");
        }

        ret.append("    Product ID:        ").append(this.productId).append("\n");
        // The colour id is formatted with the default locale, so its digits follow the device's
        // locale.
        ret.append("    Color ID:          ").append(String.format(Locale.getDefault(), "%d", this.colorId)).append("\n");

        if (this.address != null) {
            ret.append("    Address:           ").append(this.address).append("\n");
        }

        ret.append("    UTPConnected:      ").append(this.connected ? "primary connected to secondary" : "not connected").append("\n");
        ret.append("    PrimaryLocation:   ");

        // Codes 0 to 3 get labels. Any other value is printed as its number, so 7 prints as "7".
        switch (this.primaryLocation) {
            case 0: {
                ret.append("reserved");
                break;
            }
            case 1: {
                ret.append("in-ear");
                break;
            }
            case 2: {
                ret.append("in-case");
                break;
            }
            case 3: {
                ret.append("airplane");
                break;
            }
            default: {
                ret.append(String.valueOf(this.primaryLocation));
            }
        }

        ret.append("\n    SecondaryLocation: ");

        switch (this.secondaryLocation) {
            case 0: {
                ret.append("reserved");
                break;
            }
            case 1: {
                ret.append("in-ear");
                break;
            }
            case 2: {
                ret.append("in-case");
                break;
            }
            case 3: {
                ret.append("airplane");
                break;
            }
            default: {
                ret.append(String.valueOf(this.secondaryLocation));
            }
        }

        ret.append("\n    LidOpenCount:      ").append(this.lidOpenCount);
        // A true lidOpen is reported as "open/unknown", not just "open".
        ret.append("\n    LidState:          ").append(this.lidOpen ? "open/unknown" : "closed");
        ret.append("\n    ShowProxStatus:    ").append(this.showProxStatus ? "yes" : "no").append("\n");

        for(var component: this.batteryLevels.keySet()) {
            // The key and ": " are left-padded to 19 characters so each percentage lines up with
            // the values of the 4-space-indented labels above.
            var args = new Object[]{component + ": "};
            ret.append("    ".concat(String.format("%-19s", args)));
            ret.append(this.batteryLevels.get(component)).append("%").append("\n");
        }

        return ret.toString();
    }
}
