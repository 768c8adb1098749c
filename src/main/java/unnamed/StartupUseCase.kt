package unnamed

/** The use case ViennaApp awaits at start. */
typealias StartupUseCase = ResetDevicesConnectionStatesUseCase
