package unnamed;

/** How a legacy device is reached: classic Bluetooth (SPP) or LE Audio (GATT). */
public enum TransportType {
    CLASSIC,
    LE_AUDIO
}
