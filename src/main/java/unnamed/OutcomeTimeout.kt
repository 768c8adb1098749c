package unnamed

/** The wait for the device's answer to a property write timed out. */
object OutcomeTimeout : CollectEvent
