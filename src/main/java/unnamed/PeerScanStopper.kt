package unnamed

import kotlinx.coroutines.channels.awaitClose

/** Stops the peer scanning on the device and waits until this scope is closed. */
suspend fun ChannelProducer.peerScanStopper(useCase: StopPeerScanUseCase) {
    val deviceRepository = useCase.repository
    val onScanStopped = DiscoveryModeCallback(1)
    onScanStopped.producer = this
    // This cast throws if the repository is any other implementation.
    val repository = deviceRepository as DevicePropertyRepository
    val connection = repository.connection
    // Without a connection nothing is stopped and the channel is closed with no value.
    if (connection != null) {
        connection.client.stopScanPeers(onScanStopped)
    } else {
        close()
    }
    awaitClose(NoOpAction(0))
}
