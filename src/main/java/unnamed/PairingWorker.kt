package unnamed

class PairingWorker(private val manager: ConnectionStatePresenter) {

    suspend fun pairDevice() {
        val task = PairingTask()
        val bluetoothAddress = manager.device.bluetoothAddress
        BluetoothParam2().bluetoothAddress = bluetoothAddress
        task.execute()
    }

    /**
     * Any Exception from pairing is swallowed, so the dispatch below runs whether pairing
     * succeeded or failed.
     */
    suspend fun pairDeviceWithRetry() {
        try {
            val task = PairingTask()
            val bluetoothAddress = manager.device.bluetoothAddress
            BluetoothParam2().bluetoothAddress = bluetoothAddress
            task.execute()
        } catch (e: Exception) {
            e.message
        }
        val action = TaskDispatcher(29)
        action.target = manager
        manager.dispatch(action)
    }

    suspend fun observeConnectionState() {
        val provider = manager.connectionStateProvider.value
        val flow = provider(null)
        val collector = ConnectionStateCollector2()
        collector.presenter = manager
        // Suspends for as long as the flow keeps emitting.
        flow.collect(collector)
    }
}
