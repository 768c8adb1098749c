package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Stops the peer scanning on the device and waits until this scope is closed. */
suspend fun ProducerScope<*>.peerScanStopper(useCase: StopPeerScanUseCase) {
    val deviceRepository = useCase.repository
    val onScanStopped = PeerScanCallback(1)
    onScanStopped.scope = this
    // This cast throws if the repository is any other implementation.
    val repository = deviceRepository as DeviceRepositoryImpl
    val connection = repository.connection
    // Without a connection nothing is stopped, yet the scope still waits for close.
    if (connection != null) {
        connection.sdk.stopScanPeers(onScanStopped)
    }
    awaitClose(CloseAction(0))
}
