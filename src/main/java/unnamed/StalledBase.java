package unnamed;

/**
 * A firmware update state of one device, told apart by the device's address.
 */
public abstract class StalledBase {
    public abstract String getBluetoothAddress();
}
