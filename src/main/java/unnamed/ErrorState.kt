package unnamed

/** The link failed; message says why (may be null when the exception had none). */
class ErrorState(val message: String?) : ConnectionStatus() {
    override fun toString(): String = "Error(message=$message)"
}
