package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parameter for a pairing use case: a Bluetooth address plus the primary and secondary
 * BudLocation, compared as a value.
 */
public final class PairParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public BudLocation primaryBud;
    public BudLocation secondaryBud;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairParam)) {
            return false;
        }
        PairParam pairparam = (PairParam) obj;
        // The address comparison handles null; the buds are compared by reference.
        if (!Intrinsics.areEqual(bluetoothAddress, pairparam.bluetoothAddress)) {
            return false;
        }
        if (primaryBud != pairparam.primaryBud) {
            return false;
        }
        if (secondaryBud != pairparam.secondaryBud) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = bluetoothAddress;
        int i = (str == null ? 0 : str.hashCode()) * 31;
        // Both buds are dereferenced, so they must be non-null here, while a null address
        // contributes 0. The hash is (h(address) * 31 + h(primary)) * 31 + h(secondary).
        int i2 = (primaryBud.hashCode() + i) * 31;
        return secondaryBud.hashCode() + i2;
    }

    @Override
    public final String toString() {
        return "Param(bluetoothAddress=" + bluetoothAddress + ", primaryBud=" + primaryBud + ", secondaryBud=" + secondaryBud + ")";
    }
}
