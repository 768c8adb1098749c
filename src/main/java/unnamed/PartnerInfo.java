/*
 * Holds a partner's address, name and color, with equality, hashing and toString over all three
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerInfo {
    public String address;
    public String name;
    public int deviceColor;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PartnerInfo)) return false;
        PartnerInfo other = (PartnerInfo) obj;
        // address is dereferenced directly here and in hashCode, so it must be non-null. name may
        // be null because Intrinsics.areEqual tolerates nulls.
        if (!address.equals(other.address)) return false;
        if (!Intrinsics.areEqual(name, other.name)) return false;
        return deviceColor == other.deviceColor;
    }

    @Override
    public final int hashCode() {
        int res = address.hashCode() * 31;
        res = HashCodes.combine(name, res, 31);
        // deviceColor is hashed by its int value, matching the plain int comparison in equals.
        return Integer.hashCode(deviceColor) + res;
    }

    @Override
    public final String toString() {
        return StringBuilders.endWithInt(new StringBuilder("Partner(address=").append(address)
                .append(", name=").append(name)
                .append(", deviceColor="), deviceColor, ")");
    }
}
