package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ScanStarter(private val owner: BaseToolbarActivity) {
    suspend fun run(producer: ProducerScope<Any?>) {
        val repository = owner.getRepository() as DeviceRepositoryImpl
        repository.activeSession?.scanner?.startScanPeers { peer -> producer.trySend(peer) }
        // Keeps the channel open until it is closed, then stops the peer scan. Without an active
        // session or scanner, nothing is sent.
        producer.awaitClose { repository.activeSession?.scanner?.stopScanPeers() }
    }
}
