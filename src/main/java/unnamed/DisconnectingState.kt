/*
 * Singleton connection status while a device disconnects, printed as Disconnecting().
 */
package unnamed

object DisconnectingState : ConnectionStatus() {
    override fun toString(): String = "Disconnecting()"
}
