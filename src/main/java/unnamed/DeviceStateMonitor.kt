package unnamed

/** The monitor ViennaApp gives ConnectionManager2 as its compat helper: WakeLockManager kind 1. */
typealias DeviceStateMonitor = WakeLockManager
