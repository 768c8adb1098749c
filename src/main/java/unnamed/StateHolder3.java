/*
 * Holds one mutable reference to a device status provider.
 */
package unnamed;

public final class StateHolder3 {
    public DeviceStatusProvider state;
}
