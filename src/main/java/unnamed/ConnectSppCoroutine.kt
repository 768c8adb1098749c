/*
 * Builds a ProtocolParam from the connection's Bluetooth address and protocol, runs
 * SaveDevicePropertiesCoroutine over it as a flow body, and returns that flow's first value.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.models.SppConnection

class ConnectSppCoroutine(private val connection: SppConnection) {

    suspend fun run(): Any? {
        val holder = PersistDeviceUseCase()
        val params = ProtocolParam(
            connection.bluetoothDevice.address!!,
            connection.protocol
        )
        // first() stops the flow after one value, and throws NoSuchElementException if the flow
        // completes without emitting.
        return (
            kotlinx.coroutines.flow.flow(
                SaveDevicePropertiesCoroutine(
                    holder,
                    params
                )
            )
        ).first()
    }
}
