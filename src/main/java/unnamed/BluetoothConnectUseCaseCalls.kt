package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.apple.beats.BeatsBase
import com.apple.beats.BeatsListener
import com.apple.vienna.v5.data.models.SppConnection
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// BluetoothConnectUseCase's members as the Kotlin SPP files call them: the class is Java, so its
// suspend launchConnection takes its continuation last and its helpers are static.

fun BluetoothConnectUseCase.createSocket(device: BluetoothDevice): BluetoothSocket? = BluetoothConnectUseCase.createSocket(this, device)

/** The fallback socket SppConnectionResolver asks for: a new socket from createSocket. */
fun BluetoothConnectUseCase.useCaseScope(device: BluetoothDevice): BluetoothSocket? = BluetoothConnectUseCase.createSocket(this, device)

val BluetoothConnectUseCase._scope: CoroutineScope
    get() = scope ?: throw UninitializedPropertyAccessException("lateinit property _scope has not been initialized")

suspend fun BluetoothConnectUseCase.probeConnection(device: BluetoothDevice, connectionLock: BluetoothDeviceHandler, socket: BluetoothSocket, protocolIdentity: BeatsListener): SppConnection? =
    SppConnectionResolver(device, this, connectionLock, socket, protocolIdentity).resolve()

suspend fun BluetoothConnectUseCase.launchConnection(device: BluetoothDevice, connector: BluetoothDeviceHandler, socket: BluetoothSocket, listener: BeatsListener, connectedType: BeatsBase.AdapterType): SppConnection? =
    suspendCoroutineUninterceptedOrReturn<SppConnection?> { continuation -> BluetoothConnectUseCase.launchConnection(this, device, connector, socket, listener, connectedType, continuation) }
