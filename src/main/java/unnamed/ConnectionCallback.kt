package unnamed

import android.bluetooth.BluetoothDevice
import com.apple.beats.BeatsBase
import com.apple.beats.BeatsClient
import com.apple.beats.BeatsListener
import kotlinx.coroutines.CancellableContinuation

/**
 * Listens to the client BeatsConnector starts: the device's properties mean it started and resume
 * the connect with the connection; a dropped connection before that resumes it with a failure.
 * Every callback is also handed on to the caller's listener, and once started the relay hands
 * the client's callbacks to that listener directly.
 */
class ConnectionCallback private constructor(private val forward: ListenerDelegate) : BeatsListener by forward {
    constructor() : this(ListenerDelegate(null))

    var listener: BeatsListener?
        get() = forward.delegate
        set(value) {
            forward.delegate = value
        }
    lateinit var relay: ListenerDelegate
    lateinit var client: BeatsClient
    lateinit var device: BluetoothDevice
    lateinit var handler: BluetoothDeviceHandler
    lateinit var continuation: CancellableContinuation<kotlin.Result<BeatsConnection>>
    lateinit var connector: BeatsConnector
    private var resumed = false

    private fun finish(result: kotlin.Result<BeatsConnection>) {
        synchronized(this) {
            if (resumed) return
            resumed = true
        }
        if (continuation.isActive) {
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }

    override fun onDeviceProperties(properties: BeatsProperties) {
        forward.onDeviceProperties(properties)
        val connection = BeatsConnection(client)
        connection.bluetoothDevice = device
        connection.protocol = BeatsBase.AdapterType.B2P
        connection.beatsRemoteInterface = handler
        relay.delegate = listener
        finish(kotlin.Result.success(connection))
    }

    override fun onDisconnected() {
        forward.onDisconnected()
        finish(kotlin.Result.failure(IllegalStateException("${device.address} disconnected before the client started")))
    }
}
