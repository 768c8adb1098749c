package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Runs DeviceConnector.requestConnect's request: reads the device's A2DP connection state through
 * the A2DP profile proxy and hands it to the collector as one CollectedItem, on the main thread.
 */
class ConnectScheduler {
    fun schedule(device: BluetoothDevice, collector: FlowCollector<Any?>) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val states = callbackFlow {
            val listener = object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    trySend(CollectedItem(device, proxy.getConnectionState(device)))
                    adapter.closeProfileProxy(profile, proxy)
                    channel.close()
                }

                override fun onServiceDisconnected(profile: Int) {
                    channel.close()
                }
            }
            // Without the proxy (no A2DP service) nothing is collected; the connect timeout ends the attempt.
            if (!adapter.getProfileProxy(CoreConfig.getInstance().applicationContext, listener, BluetoothProfile.A2DP)) {
                channel.close()
            }
            awaitClose()
        }
        CoroutineScope(Dispatchers.Main).launch { states.collect(collector) }
    }
}
