package unnamed

/** The outcome a device operation's flow body emits (StopSealTestUseCase matches its three cases). */
sealed class OperationResult

object OperationError : OperationResult()

object OperationInProgress : OperationResult()

object OperationSuccess : OperationResult()
