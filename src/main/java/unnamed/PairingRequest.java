package unnamed;

import java.util.UUID;

/**
 * Config of the firmware (UARP) link over GATT: one characteristic for both directions, with
 * indications. The first commit does not hold the UUIDs of this service and characteristic: the
 * values below are stand-ins that no real device offers, so the link reports
 * "Failed to configure characteristics" on a real device until the real values are put here.
 */
public final class PairingRequest extends TransportConfig {
    public static final UUID FALLBACK_SERVICE_UUID = new UUID(0L, 1L);
    public static final UUID ALTERNATE_SERVICE_UUID = new UUID(0L, 2L);
    public static final UUID CHARACTERISTIC_UUID = new UUID(0L, 3L);

    public final UUID serviceUuid = FALLBACK_SERVICE_UUID;
    public final UUID characteristicUuid = CHARACTERISTIC_UUID;
    public final int mtuSize;

    /** Transport type CLASSIC connects GATT over BR/EDR (1), LE_AUDIO over LE (2). */
    public PairingRequest(TransportType transportType, int mtuSize) {
        super(transportType, transportType == TransportType.LE_AUDIO ? 2 : 1, UpdateProtocol.UARP);
        this.mtuSize = mtuSize;
    }
}
