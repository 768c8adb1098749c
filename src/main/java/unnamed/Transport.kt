package unnamed

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.flow.StateFlow

/** A byte link to a device (BluetoothGattTransport): connect with a config, write, and the state and received bytes as flows. */
interface Transport {
    val connectionState: StateFlow<ConnectionStatus>
    val receivedData: StateFlow<ReceivedData?>

    suspend fun connect(device: BluetoothDevice, it: TransportConfig): TransportResult

    suspend fun disconnect(device: BluetoothDevice?): TransportResult

    suspend fun write(bytes: ByteArray): TransportResult
}
