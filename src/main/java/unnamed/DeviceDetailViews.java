package unnamed;

/**
 * R8-merged view holder; kind says whose. Kind 0: the views of the GATT test's device screen
 * (bluetooth_device_fragment) that BluetoothDeviceFragment binds and DeviceStateConsumer fills.
 */
public final class DeviceDetailViews {
    public final int kind;
    public Object root;
    public Object connectButton;
    public Object divider;
    public Object servicesList;
    public Object uarpCount;
    public Object gattState;
    public Object macAddress;
    public Object name;
    public Object state;
    public Object type;

    public DeviceDetailViews(int kind) {
        this.kind = kind;
    }
}
