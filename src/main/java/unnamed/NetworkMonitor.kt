package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app's network status: its default-network callback keeps statusFlow true while a network
 * is available. The app registers the callback in the foreground and unregisters it in the
 * background (AppLifecycleTask), and shares the status on its scope.
 */
class NetworkMonitor private constructor(context: Context) {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val statusFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            statusFlow.value = true
        }

        override fun onLost(network: Network) {
            statusFlow.value = false
        }
    }

    var scope: CoroutineScope? = null

    var sharedStatus: SharedFlow<Boolean>? = null

    companion object {
        @Volatile
        private var instance: NetworkMonitor? = null

        @JvmStatic
        fun getInstance(context: Context): NetworkMonitor =
            instance ?: synchronized(this) {
                instance ?: NetworkMonitor(context.applicationContext).also { instance = it }
            }
    }
}
