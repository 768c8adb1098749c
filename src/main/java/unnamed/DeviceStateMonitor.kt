package unnamed

import kotlinx.coroutines.flow.Flow

/** Holds the shared device states and the connection events ViennaApp gives the connection manager. */
class DeviceStateMonitor(private val kind: Int) {
    lateinit var states: Flow<*>
    lateinit var events: Flow<*>
}
