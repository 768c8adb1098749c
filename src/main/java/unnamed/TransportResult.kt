package unnamed

/** Outcome of a Transport call: SuccessResult or FailureResult (with its message). */
interface TransportResult
