package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The GATT link a device's firmware goes over (BeatsDevice.transferFirmware for a device with
 * FIRMWARE_TRANSFER_OVER_GATT): the firmware transfer's session (the container's
 * ConnectionController, a PairingController) connects its "firmware" transport to the device, and
 * the link's states and received bytes reach the callback until the link goes down. A new link ends
 * the session's earlier work first.
 */
class GattManager(private val session: PairingController) {
    companion object {
        /** The session is the container's, which holds the app's context; the device's context may not be set yet. */
        fun getInstance(context: Context?): GattManager =
            GattManager(KoinJavaComponent.get(ConnectionController::class.java) as PairingController)
    }

    fun connect(device: BluetoothDevice, callback: GattCallback) {
        val transport = session.connection as BluetoothGattTransport
        session.reset()
        session.scope.launch {
            val link = this
            // The watchers take the state left by an earlier link before this connect starts, so only
            // a disconnect after it counts as this link going down.
            var started = false
            launch(start = CoroutineStart.UNDISPATCHED) {
                transport.receivedData.filterNotNull().collect { callback.onDataReceived(it.bytes) }
            }
            launch(start = CoroutineStart.UNDISPATCHED) {
                transport.connectionState.collect { state ->
                    when (state) {
                        is ConnectedState -> callback.onConnected(state.gatt)
                        is NotificationsEnabledState -> callback.onConnectionReady()
                        is ErrorState -> callback.onError(BluetoothGatt.GATT_FAILURE)
                        is DisconnectedState -> if (started) {
                            callback.onDisconnected()
                            link.cancel()
                        }
                        else -> {}
                    }
                }
            }
            started = true
            if (transport.connect(device, PairingRequest(TransportType.LE_AUDIO, 0)) is FailureResult) {
                callback.onError(BluetoothGatt.GATT_FAILURE)
                link.cancel()
            }
        }
    }
}
