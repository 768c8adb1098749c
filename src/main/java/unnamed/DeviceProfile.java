package unnamed;

/** The Bluetooth profile a device is reached over (Property.TRANSPORT_TYPE): classic or LE Audio. */
public enum DeviceProfile {
    CLASSIC,
    LE_AUDIO
}
