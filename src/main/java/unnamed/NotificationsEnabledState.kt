/*
 * A single, stateless ConnectionStatus case whose text form is NotificationsEnabled().
 */
package unnamed

object NotificationsEnabledState : ConnectionStatus() {
    override fun toString(): String = "NotificationsEnabled()"
}
