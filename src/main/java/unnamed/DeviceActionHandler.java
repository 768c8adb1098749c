package unnamed;

/**
 * What a tapped row of a device list does with its device. Kind 10: the fake-device collection
 * (DeviceCollectionFragment, the target) opens its edit screen for the device; that kind's body
 * stands in DeviceActionHandler.2.java until FakeDeviceEditFragment builds.
 */
public final class DeviceActionHandler {
    public final int kind;
    public Object target;

    public DeviceActionHandler(int kind) {
        this.kind = kind;
    }

    public final void invoke(ActionEvent device) {
        throw new IllegalStateException("kind " + kind + " of DeviceActionHandler is parked in DeviceActionHandler.2");
    }
}
