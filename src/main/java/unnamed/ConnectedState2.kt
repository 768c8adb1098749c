package unnamed

/** The device is connected and took the property write. */
object ConnectedState2 : CollectEvent
