package unnamed

/** The device disconnected before the property write went through. */
object DisconnectedState2 : CollectEvent
