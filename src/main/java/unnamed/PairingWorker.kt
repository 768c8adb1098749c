/*
 * Runs one of three coroutine bodies for a ConnectionStatePresenter, chosen by kind: executing a
 * PairingTask; executing it while swallowing failures and then dispatching an action; or
 * collecting the presenter's connection-state flow.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PairingWorker(private val manager: ConnectionStatePresenter, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    /**
     * The seal test presenter's coroutines: kind 0 stops the device's test (the screen stops), 1
     * does the same after the audio focus is lost, 2 (from creation) watches the connection.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 0 or 1 falls through to observeConnectionState.
        when (kind) {
            0 -> pairDevice()
            1 -> pairDeviceWithRetry()
            else -> observeConnectionState()
        }
    }

    suspend fun pairDevice() {
        val task = PairingTask()
        val bluetoothAddress = manager.device.bluetoothAddress
        BluetoothParam2().bluetoothAddress = bluetoothAddress
        task.execute()
    }

    suspend fun pairDeviceWithRetry() {
        try {
            val task = PairingTask()
            val bluetoothAddress = manager.device.bluetoothAddress
            BluetoothParam2().bluetoothAddress = bluetoothAddress
            task.execute()
        } catch (e: Exception) {
            e.message
        }
        // Reached whether or not the task threw an Exception, so action 29 is dispatched with the
        // presenter as payload either way.
        val action = TaskDispatcher(29)
        action.payload = manager
        manager.dispatch(action)
    }

    suspend fun observeConnectionState() {
        val provider = manager.connectionStateProvider.value
        val flow = provider(null)
        val collector = ConnectionStateCollector2()
        collector.presenter = manager
        // Suspends until the provider's flow completes, handing each value to the collector bound
        // to the presenter.
        flow.collect(collector)
    }
}
