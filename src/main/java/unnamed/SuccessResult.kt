package unnamed

/** A Transport call that succeeded (for connect: the attempt started). */
object SuccessResult : TransportResult
