package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The network state as NetworkStatusUseCase hands it on: a StatusResult that is active while no
 * network is connected, read from the app's NetworkMonitor (its default-network callback), sent
 * at once and again whenever the default network comes or goes.
 */
fun networkStates(monitor: CardSettings): Flow<StatusResult> =
    NetworkMonitor.getInstance(monitor.context).statusFlow.map { available -> StatusResult().apply { active = !available } }
