package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothStatusCodes
import android.content.Context
import android.util.Log
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * BLE GATT transport implementation.
 *
 * Architecture:
 * - [disconnectMutex] serializes disconnect operations
 * - [writeMutex] serializes write operations to prevent interleaving
 * - [writePending] and [writeDone] let a write wait briefly for the previous one
 */
class BluetoothGattTransport(val context: Context) : Transport {

    @JvmField
    var config: TransportConfig? = null
    @JvmField
    var deviceId: TransferType? = null
    @JvmField
    @Volatile
    var gatt: BluetoothGatt? = null
    @JvmField
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    @JvmField
    var notifyCharacteristic: BluetoothGattCharacteristic? = null

    @JvmField
    val mutableConnectionState = MutableStateFlow<ConnectionStatus>(IdleState.INSTANCE)
    override val connectionState: StateFlow<ConnectionStatus> = mutableConnectionState.asStateFlow()

    @JvmField
    val mutableReceived = MutableStateFlow<ReceivedData?>(null)
    override val receivedData: StateFlow<ReceivedData?> = mutableReceived.asStateFlow()

    /**
     * Unbounded queue: handleNotification appends every received byte, and only disconnect empties
     * it.
     */
    @JvmField
    val receiveBuffer = LinkedBlockingQueue<Byte>()
    val disconnectMutex = Mutex()
    val writeMutex = Mutex() // Mutex to serialize write operations

    /**
     * Write pacing: set [writePending] after a write, clear it and signal [writeDone] when it is done.
     */
    @JvmField
    val stateLock = ReentrantLock() // Single lock for all write-related state
    @JvmField
    val writeDone = stateLock.newCondition() // Signaled when the pending write is cleared
    /**
     * Write pacing flag. disconnect clears it under stateLock and signals writeDone, so a write
     * waiting on it is released early.
     */
    @JvmField
    var writePending = false

    val connectHandler = ConnectionEventLambda(1, this)
    val writeHandler = WriteEventLambda(1, this)
    val gattCallback = GattCallbackHandler(this)

    companion object {
        @JvmField
        val logTag = "vienna_" + BluetoothGattTransport::class.simpleName

        /** Client Characteristic Configuration Descriptor UUID */
        @JvmField
        val clientConfigUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * Strips the protocol header from incoming bytes, publishes them
         * and adds them to the receive buffer.
         */
        @JvmStatic
        fun handleNotification(transport: BluetoothGattTransport, data: ByteArray) {
            // Both SpApp and RcpApp drop one leading 0x01 only when it is present. For example,
            // [01 0a 0b] becomes [0a 0b], [0a 0b] is unchanged, and an empty array stays empty.
            // Any other protocol, or no config, passes the bytes through.
            var bytes = data

            // Strip protocol-specific headers
            when (transport.config?.protocol) {
                UpdateProtocol.B2P -> {
                    if (bytes.isNotEmpty() && bytes[0] == 0x01.toByte()) {
                        bytes = bytes.copyOfRange(1, bytes.size)
                    }
                }
                UpdateProtocol.UARP -> {
                    if (bytes.isNotEmpty() && bytes[0] == 0x01.toByte()) {
                        bytes = bytes.copyOfRange(1, bytes.size)
                    }
                }
                else -> {}
            }

            if (Log.isLoggable(logTag, Log.DEBUG)) {
                // Hex dump for debug logging
                bytes.joinToString(" ") { "%02x".format(it) }
            }

            // Each notification replaces the published value, so observers see only the latest
            // chunk. The queue keeps every byte in arrival order.
            transport.mutableReceived.value = ReceivedData(bytes, System.currentTimeMillis())
            transport.receiveBuffer.addAll(bytes.toList())
        }
    }

    /**
     * Connects to the specified Bluetooth device using the provided transport configuration.
     *
     * @param device The Bluetooth device to connect to.
     * @param it The transport configuration for this device.
     * @return A [TransportResult] indicating success or failure.
     */
    override suspend fun connect(device: BluetoothDevice, it: TransportConfig): TransportResult {
        val id = it.id()

        // Any earlier session is torn down first, so only one BluetoothGatt is held. The 200 ms
        // pause separates its close from the new connectGatt call.
        if (gatt != null) {
            deviceId.toString()
            disconnect(null)
            delay(200L)
        }

        // Set before connecting, because handleNotification reads config.protocol to strip
        // headers.
        config = it
        mutableConnectionState.value = ConnectingState

        return try {
            // autoConnect is false, so this is a direct connection attempt. SuccessResult only
            // means the attempt started; the state stays ConnectingState until callbacks move it
            // on.
            gatt = device.connectGatt(context, false, gattCallback, it.transport)
            if (gatt == null) {
                val msg = "Failed to initiate GATT connection"
                mutableConnectionState.value = ErrorState(msg)
                FailureResult(msg)
            } else SuccessResult
        } catch (e: Exception) {
            mutableConnectionState.value = ErrorState(e.message)
            val msg = e.message ?: "Unknown error"
            FailureResult(msg)
        }
    }

    /**
     * Disconnects from the currently connected device.
     *
     * @param device Optional device; when given it must match the connected device.
     * @return [SuccessResult], or a [FailureResult] if [device] doesn't match the connected device.
     */
    override suspend fun disconnect(device: BluetoothDevice?): TransportResult = disconnectMutex.withLock {
        val address = deviceId

        // Read the volatile field once so the null check and all later uses see the same instance.
        val g = gatt
        if (g == null) {
            address.toString()
            return@withLock SuccessResult
        }

        // On a mismatch the current connection is left untouched.
        if (device != null && g.device.address != device.address) {
            device.address.toString()
            g.device.address.toString()
            return@withLock FailureResult("Device address mismatch")
        }

        address.toString()
        mutableConnectionState.value = DisconnectingState

        try {
            // Notifications are turned off on the peripheral (CCCD write) and then locally. If the
            // descriptor write fails, it is only logged and the disconnect still goes ahead.
            val notifyChar = notifyCharacteristic
            if (notifyChar != null) {
                address.toString()
                val clientConfig = notifyChar.getDescriptor(clientConfigUuid)
                if (clientConfig != null) {
                    address.toString()
                    try {
                        g.writeDescriptor(clientConfig, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
                        delay(100L)
                    } catch (e: Exception) {
                        Log.d(logTag, "[${address}] disconnect: Failed to write disable descriptor: ${e.message}")
                    }
                }
                g.setCharacteristicNotification(notifyChar, false)
            }

            // close releases the client, and a closed BluetoothGatt cannot be reused, so every
            // field tied to it is cleared next.
            g.disconnect()
            g.close()
            gatt = null
            notifyCharacteristic = null
            writeCharacteristic = null
            config = null
            receiveBuffer.clear()
            mutableReceived.value = null
            // Releases any write waiting on the previous one, so it does not sit out its 100 ms
            // timeout.
            stateLock.withLock {
                writePending = false
                writeDone.signalAll()
            }
            mutableConnectionState.value = IdleState.INSTANCE
        } catch (e: Exception) {
            gatt = null
            mutableConnectionState.value = IdleState.INSTANCE
        }
        return@withLock SuccessResult
    }

    /**
     * Writes data to the connected Bluetooth device.
     *
     * Handles protocol header injection if required by the configuration.
     * If the previous write is still pending, waits up to 100 ms for it before writing.
     * Writes are serialized by [writeMutex].
     *
     * @param bytes The data to write.
     * @return [SuccessResult] if written successfully, [FailureResult] otherwise.
     */
    override suspend fun write(bytes: ByteArray): TransportResult = writeMutex.withLock {
        val g = gatt ?: return@withLock FailureResult("No active connection")
        val char = writeCharacteristic ?: return@withLock FailureResult("Write characteristic not configured")

        // Writes are refused until notifications are enabled, so replies cannot be missed.
        if (mutableConnectionState.value !is NotificationsEnabledState) {
            return@withLock FailureResult("Not ready for communication")
        }

        try {
            var dataToSend = bytes
            // For SpApp, [0a 0b] is sent as [01 0a 0b]. This mirrors the 0x01 that
            // handleNotification strips.
            val protocol = config?.protocol ?: return@withLock FailureResult("Transport config not set")
            when (protocol) {
                UpdateProtocol.B2P -> {
                    // Prepend 0x01 byte for SpApp protocol
                    dataToSend = byteArrayOf(0x01) + dataToSend
                }
                UpdateProtocol.UARP -> {
                    // RcpApp uses raw data without prepending
                }
            }

            if (Log.isLoggable(logTag, Log.DEBUG)) {
                // Hex dump for debug logging
                dataToSend.joinToString(" ") { "%02x".format(it) }
            }

            // await releases stateLock while waiting. If 100 ms pass without a signal, the write
            // proceeds anyway.
            stateLock.withLock {
                if (writePending) {
                    writeDone.await(100L, TimeUnit.MILLISECONDS)
                }
            }

            // SpApp uses acknowledged writes and RcpApp uses writes without response.
            val writeType = when (config?.protocol ?: return@withLock FailureResult("Transport config not set")) {
                UpdateProtocol.B2P -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                UpdateProtocol.UARP -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            }

            val status = g.writeCharacteristic(char, dataToSend, writeType)
            if (status != BluetoothStatusCodes.SUCCESS) {
                return@withLock FailureResult("Write not accepted, status $status")
            }

            writePending = true

            SuccessResult
        } catch (e: Exception) {
            // Clearing the flag stops the next write from waiting on a write that never went out.
            writePending = false
            val msg = e.message ?: "Unknown error"
            FailureResult(msg)
        }
    }
}
