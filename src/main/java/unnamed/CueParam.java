/*
 * Value object carrying a Bluetooth address string, a cue-sound flag and a volume, with
 * value-based equals, hashCode and toString.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class CueParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public boolean cueSound;
    public int volume;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CueParam)) {
            return false;
        }
        final CueParam cueParam = (CueParam) o;
        // All three fields take part in equality. bluetoothAddress is compared through
        // Intrinsics.areEqual.
        return (Intrinsics.areEqual(this.bluetoothAddress, cueParam.bluetoothAddress) &&
                this.cueSound == cueParam.cueSound) && this.volume == cueParam.volume;
    }

    @Override
    public final int hashCode() {
        // Combines the address hash times 31 with cueSound through AnalyticsReporter.hashWith,
        // then adds the volume hash. Every field that equals compares feeds the hash, so equal
        // params hash alike.
        return Integer.hashCode(this.volume) + AnalyticsReporter.hashWith(this.bluetoothAddress.hashCode() * 31, 31, this.cueSound);
    }

    @Override
    public final String toString() {
        // Prints the fields in declaration order, ending like ", cueSound=true, volume=5)".
        final StringBuilder sb = new StringBuilder("Param(bluetoothAddress=");
        sb.append(this.bluetoothAddress);
        sb.append(", cueSound=");
        sb.append(this.cueSound);
        sb.append(", volume=");
        sb.append(this.volume);
        sb.append(")");
        return sb.toString();
    }
}
