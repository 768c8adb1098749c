package unnamed

/** A Transport's link state: IdleState, ConnectingState, ConnectedState, NotificationsEnabledState, DisconnectingState, DisconnectedState or ErrorState. */
abstract class ConnectionStatus
