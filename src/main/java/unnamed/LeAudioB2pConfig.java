/*
 * Describes an LE Audio transport that uses the B2P update protocol, with a fixed service UUID and
 * fixed read and write characteristic UUIDs. Equality, hashing and the text form depend only on
 * these three UUIDs. Every instance parses the same constants, so any two instances compare equal.
 */
package unnamed;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class LeAudioB2pConfig extends TransportConfig {
    public final UUID readCharacteristicUuid;
    public final UUID serviceUuid;
    public final UUID writeCharacteristicUuid;

    public LeAudioB2pConfig() {
        // Passes transport type LE_AUDIO, the integer 2 and protocol B2P to the superclass
        // unchanged.
        super(TransportType.LE_AUDIO, 2, UpdateProtocol.B2P);
        // Parsed again on each construction. The strings are constants, so the UUIDs are equal
        // across instances.
        UUID fromString = UUID.fromString("5052494D-2DAB-0341-6972-6F6861424C45");
        UUID fromString2 = UUID.fromString("43484152-2DAB-3141-6972-6F6861424C45");
        UUID fromString3 = UUID.fromString("43484152-2DAB-3241-6972-6F6861424C45");
        this.serviceUuid = fromString;
        this.readCharacteristicUuid = fromString2;
        this.writeCharacteristicUuid = fromString3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeAudioB2pConfig)) {
            return false;
        }
        LeAudioB2pConfig leAudioB2pConfig = (LeAudioB2pConfig) obj;
        if (!Intrinsics.areEqual(this.serviceUuid, leAudioB2pConfig.serviceUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.readCharacteristicUuid, leAudioB2pConfig.readCharacteristicUuid)) {
            return false;
        }
        return Intrinsics.areEqual(this.writeCharacteristicUuid, leAudioB2pConfig.writeCharacteristicUuid);
    }

    @Override
    public final int hashCode() {
        // Equals ((serviceHash * 31) + readHash) * 31 + writeHash. This folds the fields in the
        // same order that equals compares them.
        return this.writeCharacteristicUuid.hashCode() + ((this.readCharacteristicUuid.hashCode() + (this.serviceUuid.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "LeAudioB2PConfig(serviceUuid=" + this.serviceUuid + ", readCharacteristicUuid=" + this.readCharacteristicUuid + ", writeCharacteristicUuid=" + this.writeCharacteristicUuid + ')';
    }
}
