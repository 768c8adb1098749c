/*
 * Parameter value holding a Bluetooth address, an agent and a partner string, with data-class
 * style equality, hashing and toString. Equality compares all three fields null-safely.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class PairParam2 extends ViennaUseCase.BaseParam {
    public String agent;
    public String bluetoothAddress;
    public String partner;

    /**
     * equals tolerates null fields through Intrinsics.areEqual, but hashCode calls bluetoothAddress and
     * partner directly, so those two must be non-null before hashing.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PairParam2)) return false;
        PairParam2 other = (PairParam2) obj;
        if (!Intrinsics.areEqual(bluetoothAddress, other.bluetoothAddress)) return false;
        if (!Intrinsics.areEqual(agent, other.agent)) return false;
        return Intrinsics.areEqual(partner, other.partner);
    }

    @Override
    public final int hashCode() {
        // Folds the three fields with factor 31: the bluetoothAddress hash times 31 is combined
        // with agent by HashCodes.combine, then the partner hash is added.
        int res = bluetoothAddress.hashCode() * 31;
        res = HashCodes.combine(agent, res, 31);
        return partner.hashCode() + res;
    }

    @Override
    public final String toString() {
        // Builds "Param(bluetoothAddress=…, agent=…, partner=" and passes partner and the closing
        // ")" to StringBuilders.endWith to finish the text.
        return StringBuilders.endWith(new StringBuilder("Param(bluetoothAddress=").append(bluetoothAddress)
                .append(", agent=").append(agent)
                .append(", partner="), partner, ")");
    }
}
