/*
 * Carries the three values that identify a connection request, a Bluetooth address plus an agent
 * and a partner channel, with value equality so two requests with the same values compare and hash
 * alike.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionParam extends ViennaUseCase.BaseParam {
    public String bluetoothAddress;
    public int agentChannel;
    public int partnerChannel;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectionParam)) {
            return false;
        }
        ConnectionParam param = (ConnectionParam) other;
        if (!Intrinsics.areEqual(this.bluetoothAddress, param.bluetoothAddress)) {
            return false;
        }
        if (this.agentChannel != param.agentChannel) {
            return false;
        }
        if (this.partnerChannel != param.partnerChannel) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls bluetoothAddress.hashCode() directly, so the address must be non-null before the
        // object is hashed, for example as a map key.
        return Integer.hashCode(this.partnerChannel) + StringUtils.mixIntHash(this.agentChannel, this.bluetoothAddress.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("Param(bluetoothAddress=").append(this.bluetoothAddress).append(", agentChannel=").append(this.agentChannel)
                .append(", partnerChannel="), this.partnerChannel, ")");
    }
}
