package unnamed

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The network state as NetworkStatusUseCase hands it on: a StatusResult that is active while no
 * network is connected, sent at once and again whenever the default network comes or goes.
 */
fun networkStates(monitor: CardSettings): Flow<StatusResult> = callbackFlow {
    val manager = monitor.context.getSystemService(ConnectivityManager::class.java)!!
    fun sendState() {
        trySend(StatusResult().apply { active = !monitor.isNetworkAvailable() })
    }
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = sendState()
        override fun onLost(network: Network) = sendState()
    }
    sendState()
    manager.registerDefaultNetworkCallback(callback)
    awaitClose { manager.unregisterNetworkCallback(callback) }
}
