package unnamed

import com.apple.vienna.v5.data.models.SppConnection

/**
 * Device address is non-null asserted, so run() throws before any flow is built if the address is
 * null.
 */
class ConnectSppCoroutine(private val connection: SppConnection) {

    suspend fun run(): Any? {
        val holder = SppConnector()
        val params = ProtocolParam(
            connection.bluetoothDevice.address!!,
            connection.protocol
        )
        return Coroutines.awaitFirst(
            Coroutines.createFlow(
                SaveDevicePropertiesCoroutine(
                    holder,
                    params,
                    null
                )
            )
        )
    }
}
