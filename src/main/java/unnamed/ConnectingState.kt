/*
 * Stateless ConnectionStatus singleton whose toString gives the fixed label "Connecting()".
 */
package unnamed

object ConnectingState : ConnectionStatus() {
    override fun toString(): String = "Connecting()"
}
