/*
 * Lets callers read a device's state value and check whether the device is connected.
 */
package unnamed;

public interface DeviceStatusProvider {

    ConstantTrueType getState();

    boolean isConnected();
}
