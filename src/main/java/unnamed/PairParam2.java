package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

public final class PairParam2 extends ViennaUseCase.BaseParam {
    public String agent;
    public String bluetoothAddress;
    public String partner;

    /**
     * equals tolerates null fields through Checks.equal, but hashCode calls bluetoothAddress and
     * partner directly, so those two must be non-null before hashing.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PairParam2)) return false;
        PairParam2 other = (PairParam2) obj;
        if (!Checks.equal(bluetoothAddress, other.bluetoothAddress)) return false;
        if (!Checks.equal(agent, other.agent)) return false;
        return Checks.equal(partner, other.partner);
    }

    @Override
    public final int hashCode() {
        int res = bluetoothAddress.hashCode() * 31;
        res = HashCodes.combine(agent, res, 31);
        return partner.hashCode() + res;
    }

    @Override
    public final String toString() {
        // Produces Param(bluetoothAddress=..., agent=..., partner=...).
        return StringBuilders.endWith(new StringBuilder("Param(bluetoothAddress=").append(bluetoothAddress)
                .append(", agent=").append(agent)
                .append(", partner="), partner, ")");
    }
}
