package unnamed;

/**
 * The device's info listener (InfoListener) as the update screen's presenter names it: told when
 * new device information arrives.
 */
public interface DeviceInfoListener extends InfoListener {
}
