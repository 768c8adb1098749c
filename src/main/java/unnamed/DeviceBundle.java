/*
 * Mutable pair holding a Database and a DeviceConnection, with no behaviour.
 */
package unnamed;

public final class DeviceBundle {
   public Database device;
   public DeviceConnection connection;
}
