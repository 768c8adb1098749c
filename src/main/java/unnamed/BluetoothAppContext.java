package unnamed;

/** The application that binds and unbinds the device service when Bluetooth turns on or off. */
public interface BluetoothAppContext {
}
