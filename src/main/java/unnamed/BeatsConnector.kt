/*
 * Opens a B2P BeatsClient connection to a Bluetooth device on the IO dispatcher and, after a
 * successful connect, records the device's protocol and transport type as properties and registers
 * the connection in the repository. connectDevice switches to Dispatchers.IO and calls
 * connectClient, which wires a ListenerDelegate relay, a ConnectionCallback and a
 * ConnectCancelHandler around the continuation before starting the client. setupDevice calls
 * connectDevice first and touches the repository only when that succeeded.
 */
package unnamed

import kotlin.Result
import android.bluetooth.BluetoothDevice
import com.apple.beats.BeatsBase
import com.apple.beats.BeatsClient
import com.apple.beats.BeatsListener
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import kotlin.coroutines.resume

class BeatsConnector : KoinComponent {
    /**
     * Cast to BluetoothGattTransport on each use in connectClient; if Koin binds another Transport
     * under "b2p", the cast throws there and the catch turns it into a failed Result.
     */
    private val clientConfig: Transport by inject(named("b2p"))
    /**
     * Resolved lazily by Koin; the three local aliases in setupDevice all refer to this same
     * instance.
     */
    private val repositoryLazy: PropertyRepository by inject()

    suspend fun connectDevice(
        device: BluetoothDevice,
        handler: BluetoothDeviceHandler,
        listener: BeatsListener
    ): Result<BeatsConnection> = withContext(Dispatchers.IO) {
        // Client construction and start() run on the IO dispatcher rather than on the caller's
        // thread.
        connectClient(device, handler, listener)
    }

    /**
     * The continuation is handed to ConnectionCallback, so a result other than a setup exception
     * has to come through that callback; this block only resumes it itself in the catch.
     */
    suspend fun connectClient(
        device: BluetoothDevice,
        handler: BluetoothDeviceHandler,
        listener: BeatsListener
    ): Result<BeatsConnection> = suspendCancellableCoroutine { cont ->
        try {
            val relay = ListenerDelegate(device.address)
            val client = BeatsClient(
                BeatsBase.AdapterType.B2P,
                (clientConfig as BluetoothGattTransport).connectHandler,
                (clientConfig as BluetoothGattTransport).writeHandler,
                relay
            )
            val callback = ConnectionCallback()
            callback.listener = listener
            callback.relay = relay
            callback.client = client
            callback.device = device
            callback.handler = handler
            callback.continuation = cont
            callback.connector = this
            // Wired before start() so that events from the started client reach the callback,
            // which holds the listener, client and continuation.
            relay.delegate = callback
            val cancelHandler = ConnectCancelHandler()
            cancelHandler.connector = this
            // Cancelling the waiting coroutine runs ConnectCancelHandler with this connector.
            cont.invokeOnCancellation(cancelHandler)
            // Started last, after every piece of wiring is in place.
            client.start()
        } catch (e: Exception) {
            cont.resume(Result.failure(e))
        }
    }

    suspend fun setupDevice(
        device: BluetoothDevice,
        handler: BluetoothDeviceHandler,
        connectionHandler: DeviceConnectionHandler
    ): Result<BeatsConnection> {
        val result = connectDevice(device, handler, connectionHandler)
        // A failed connect is returned unchanged, so getOrNull below is non-null.
        if (result.exceptionOrNull() != null) {
            return result
        }
        val connection = result.getOrNull() as BeatsConnection
        try {
            val deviceRepository = repositoryLazy
            val protocol = DeviceProperty(
                property = Property.PROTOCOL,
                deviceBtAddress = device.address,
                rawValue = BeatsBase.AdapterType.B2P
            )
            // first() waits for the update flow's first emission, so the protocol write completes
            // before the transport type is written.
            deviceRepository.updateDeviceProperty(protocol).first()

            val transportRepository = repositoryLazy
            val transportType = DeviceProperty(
                property = Property.TRANSPORT_TYPE,
                deviceBtAddress = device.address,
                rawValue = TransportType.LE_AUDIO
            )
            transportRepository.updateDeviceProperty(transportType).first()

            val sessionRepository = repositoryLazy
            val address = device.address
            // A new BeatsConnection wrapping the same client is stored, not the object returned to
            // the caller.
            val session = BeatsConnection(connection.client)
            // Assumes the concrete DevicePropertyRepository; any other implementation throws here
            // and the exception is swallowed below.
            val repositoryImpl = sessionRepository as DevicePropertyRepository
            // The lock keeps the map entry and activeConnection updated together; with a null
            // address neither is stored.
            synchronized(repositoryImpl) {
                if (address != null) {
                    repositoryImpl.connections[address] = session
                    repositoryImpl.activeConnection = session
                }
            }
        } catch (e: Exception) {
            // Storing the device state may fail; the connection result is returned regardless
        }
        // The original connect result is returned even when the property writes or registration
        // failed.
        return result
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
