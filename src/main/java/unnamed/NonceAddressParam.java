/*
 * Value object holding two byte arrays, a nonce and a Bluetooth address, with equals, hashCode and
 * toString.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class NonceAddressParam extends ViennaUseCase.BaseParam {
    public byte[] nonce;
    public byte[] btAddress;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NonceAddressParam)) {
            return false;
        }
        final NonceAddressParam nonceAddressParam = (NonceAddressParam) o;
        // Intrinsics.areEqual falls back to the array's equals, which compares references, so
        // separate arrays with the same bytes are not equal.
        if (!Intrinsics.areEqual(this.nonce, nonceAddressParam.nonce)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.btAddress, nonceAddressParam.btAddress)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // Content-based hash: the btAddress hash plus 31 times the nonce hash; a null array
        // contributes 0.
        return Arrays.hashCode(this.btAddress) + Arrays.hashCode(this.nonce) * 31;
    }
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Param(nonce=");
        // Prints the array contents; for example, nonce {1, 2} gives "Param(nonce=[1, 2], ...".
        sb.append(Arrays.toString(this.nonce));
        sb.append(", btAddress=");
        sb.append(Arrays.toString(this.btAddress));
        sb.append(")");
        return sb.toString();
    }
}
