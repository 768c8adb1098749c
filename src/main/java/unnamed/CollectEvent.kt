package unnamed

/**
 * What a device property write ends in, as the v5 use cases collect it: the device disconnected
 * ([DisconnectedState2]), the wait for the device timed out ([OutcomeTimeout]) or the device is
 * connected and took it ([ConnectedState2]).
 */
sealed interface CollectEvent
