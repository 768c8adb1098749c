package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hears the GATT session of its target (DeviceStateCoroutine): kind 0 its connection states, kind 1
 * the bytes it receives, each handed to the session's callback when one is set.
 */
class GattStateCallback(@JvmField val kind: Int) : FlowCollector<Any?> {
    @JvmField
    var target: PairingController? = null

    override suspend fun emit(value: Any?) {
        val pairing = target!!
        val callback = pairing.callback ?: return
        if (kind == 0) {
            callback.onGattStateChanged(value as ConnectionStatus, (pairing.connection as BluetoothGattTransport).gatt)
        } else {
            callback.onGattDataReceived(value as ReceivedData)
        }
    }
}
