/*
 * Singleton connection status of a disconnected device, printed as Disconnected().
 */
package unnamed

object DisconnectedState : ConnectionStatus() {
    override fun toString(): String = "Disconnected()"
}
