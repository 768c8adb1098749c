package unnamed

import android.bluetooth.BluetoothDevice
import com.apple.beats.BeatsBase
import com.apple.beats.BeatsClient
import com.apple.beats.BeatsListener
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Listens to an LE-audio client while it starts (BeatsConnector.connectClient), as InitResultListener
 * does for the SPP client: every callback goes on to the caller's listener; the device's properties
 * mean it started and resume the connect with its BeatsConnection (the relay then hands events
 * straight to the listener); a dropped connection resumes it with a failure. Only the first outcome counts.
 */
class ConnectionCallback(private val forward: ListenerDelegate = ListenerDelegate(null)) : BeatsListener by forward {
    var listener: BeatsListener? = null
        set(value) {
            field = value
            forward.delegate = value
        }
    var relay: ListenerDelegate? = null
    var client: BeatsClient? = null
    var device: BluetoothDevice? = null
    var handler: BluetoothDeviceHandler? = null
    var continuation: Continuation<Result<BeatsConnection>>? = null
    var connector: BeatsConnector? = null
    private var resumed = false

    @Synchronized
    private fun finish(result: Result<BeatsConnection>) {
        if (resumed) return
        resumed = true
        continuation?.resume(result)
    }

    override fun onDeviceProperties(properties: BeatsProperties?) {
        forward.onDeviceProperties(properties)
        val connection = BeatsConnection(client)
        connection.bluetoothDevice = device
        connection.protocol = BeatsBase.AdapterType.B2P
        connection.beatsRemoteInterface = handler
        relay?.delegate = listener
        finish(Result.success(connection))
    }

    override fun dropConnection() {
        forward.dropConnection()
        finish(Result.failure(IllegalStateException("connection dropped while the client started")))
    }
}
