/*
 * Connects a Bluetooth device over SPP by wrapping the socket's streams in a BeatsClient. It
 * starts the client and suspends until InitResultListener reports whether initialization
 * succeeded. On success, events are routed to the caller's listener and the protocol and transport
 * type are written to the repository. The connection is then registered as the active one, and an
 * SppConnection is returned. On failure it returns null and none of these steps run.
 */
package unnamed

import android.util.Log
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.apple.beats.BeatsBase
import com.apple.beats.BeatsClient
import com.apple.beats.BeatsListener
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.SppConnection
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Uses the [BluetoothSocket] to instantiate and initialize a BeatsClient. On success it persists
 * the protocol, the transport type and the connection in the repository and returns an
 * [SppConnection].
 */
public class SppConnector(
    private val device: BluetoothDevice,
    private val beatsConfig: BeatsBase.AdapterType,
    private val socket: BluetoothSocket,
    private val owner: BluetoothConnectUseCase,
    private val listener: BeatsListener,
    private val sppConfig: BluetoothDeviceHandler
) : suspend (CoroutineScope) -> SppConnection? {
    /** How BluetoothConnectUseCase builds it, as the block it runs with async. */
    constructor(device: BluetoothDevice, beatsConfig: BeatsBase.AdapterType, socket: BluetoothSocket, owner: BluetoothConnectUseCase, listener: BeatsListener, sppConfig: BluetoothDeviceHandler, continuation: Continuation<*>?) : this(device, beatsConfig, socket, owner, listener, sppConfig)

    /**
     * The scope argument is ignored; the class implements the function type so it can be passed as
     * an async block.
     */
    override suspend fun invoke(p1: CoroutineScope): SppConnection? = connect()

    public suspend fun connect(): SppConnection? {
        // The delegate lets the client's listener be swapped after construction: first to the init
        // listener, then to the caller's.
        val listenerDelegate = ListenerDelegate(device.address)
        val beatsClient = BeatsClient(beatsConfig, socket.inputStream, socket.outputStream, listenerDelegate)

        // Waits until the client reports the outcome of its initialization
        val connected = suspendCoroutine<Boolean> { continuation ->
            listenerDelegate.delegate = InitResultListener(owner, beatsConfig, listener, continuation, socket)
            ViennaUseCase.Log.d(owner.tag, "beatsClient.init()")
            // start() begins initialization; the coroutine stays suspended until
            // InitResultListener resumes the continuation.
            beatsClient.start()
        }
        ViennaUseCase.Log.d(owner.tag, "result: $connected")
        // On failure nothing is persisted and the caller's listener is never attached.
        if (!connected) {
            return null
        }

        // Only after a successful init does the caller's listener receive the client's events.
        listenerDelegate.delegate = listener

        // Persist BeatsClient for this address
        val repository = owner.repository
        // Awaiting first() on each update keeps the writes in order before the connection is
        // registered.
        DeviceProperty(
            property = Property.PROTOCOL,
            deviceBtAddress = device.address,
            rawValue = beatsConfig,
        ).let { repository.updateDeviceProperty(it).first() }
        DeviceProperty(
            property = Property.TRANSPORT_TYPE,
            deviceBtAddress = device.address,
            rawValue = TransportType.CLASSIC
        ).let { repository.updateDeviceProperty(it).first() }
        val address = device.address
        val connection = BeatsConnection(beatsClient)
        val propertyRepository = repository as DevicePropertyRepository
        // Locking the repository makes the map entry and activeConnection change together for any
        // code that locks the same object.
        synchronized(propertyRepository) {
            // A null address skips registration, but an SppConnection is still returned.
            if (address != null) {
                propertyRepository.connections[address] = connection
                propertyRepository.activeConnection = connection
            }
        }

        return SppConnection(socket, beatsClient, device, beatsConfig, sppConfig)
    }

}
