/*
 * Parameter passed to a use case, pairing an optional Bluetooth address with an adapter type.
 * equals, hashCode and toString use both fields, and all three tolerate a null address.
 */
package unnamed;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class ProtocolParam extends ViennaUseCase.BaseParam {
    public final String bluetoothAddress;
    public final BeatsBase.AdapterType protocol;

    /**
     * Only protocol is null-checked here.
     */
    public ProtocolParam(String bluetoothAddress, BeatsBase.AdapterType protocol) {
        super();
        // A null protocol throws NullPointerException here, while a null address is accepted.
        protocol.getClass();
        this.bluetoothAddress = bluetoothAddress;
        this.protocol = protocol;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProtocolParam)) {
            return false;
        }
        ProtocolParam protocolParam = (ProtocolParam)o;
        // areEqual treats two null addresses as equal. The protocol is compared by reference.
        if (!Intrinsics.areEqual(bluetoothAddress, protocolParam.bluetoothAddress)) {
            return false;
        }
        if (protocol != protocolParam.protocol) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null address contributes 0, so its hash is protocol.hashCode(). Otherwise the hash is
        // 31 * address hash + protocol hash.
        return ((bluetoothAddress == null ? 0 : bluetoothAddress.hashCode()) * 31 + protocol.hashCode());
    }

    @Override
    public String toString() {
        return "Param(bluetoothAddress=" + bluetoothAddress + ", protocol=" + protocol + ")";
    }
}
