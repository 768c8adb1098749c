package unnamed

/**
 * The cancel handler BeatsConnector registers before the client connects. The connector holds
 * no connection of its own until the client starts (ConnectionCallback resumes only an active
 * continuation), so a cancel has nothing of the connector's to undo.
 */
class ConnectCancelHandler : (Throwable?) -> Unit {
    lateinit var connector: BeatsConnector

    override fun invoke(cause: Throwable?) {
    }
}
