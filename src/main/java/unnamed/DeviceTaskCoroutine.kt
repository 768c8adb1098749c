/*
 * Runs one of several suspend blocks, picked by stateId when the object is invoked as a suspend
 * function. The blocks forward a received command, apply a setting, write bytes, request a device,
 * connect a Bluetooth device, or wait for a bound service and then run remote setup. The
 * constructors fill firstArg, secondArg and sometimes suspendLabel, and each block casts these
 * fields to the types it expects. So the arguments given must match the id, and any other id
 * throws IllegalStateException.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import kotlinx.coroutines.delay
import java.util.Objects
import kotlinx.coroutines.flow.first
import java.io.Serializable
import kotlin.coroutines.Continuation
import com.apple.vienna.v4.application.managers.DeviceEventHandler

/**
 * Several coroutine blocks sharing one class; [stateId] selects the block that runs.
 */
class DeviceTaskCoroutine : suspend (Any?) -> Any? {
    /**
     * Fixed per instance; invoke branches on it and nothing else.
     */
    val stateId: Int
    var firstArg: Any? = null
    /**
     * Only the session constructors set this; block 11 passes it as the command value, and other
     * forms leave it 0.
     */
    var suspendLabel: Int = 0
    val secondArg: Any?

    constructor(arg: Any?, id: Int) {
        this.stateId = id
        this.secondArg = arg
    }

    constructor(first: Any?, second: Any?, id: Int) {
        this.stateId = id
        this.firstArg = first
        this.secondArg = second
    }

    /** The form the device bridge's Java launches use (blocks 12, 14; DeviceConnectionHandler's 15), with the launch's completion. */
    constructor(first: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, id: Int) : this(first, second, id)

    constructor(session: SppDeviceSession, value: Int, payload: Serializable, id: Int) {
        this.stateId = id
        this.firstArg = session
        this.suspendLabel = value
        this.secondArg = payload
    }

    /** The form BeatsDeviceBridge.onCommandReceived launches (block 11), with the launch's completion. */
    constructor(session: SppDeviceSession, value: Int, payload: Serializable, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, id: Int) : this(session, value, payload, id)

    /**
     * The receiver is ignored, so all inputs come from the fields. Every block returns Unit except
     * block 16, which returns a Boolean.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (stateId) {
            11 -> {
                // The manager is cast to a nullable DeviceEventHandler, so a null manager skips
                // the call; secondArg must hold the command's ByteArray.
                val handler = (firstArg as SppDeviceSession).delegate.manager as DeviceEventHandler?
                handler?.onCommandReceived(suspendLabel, secondArg as ByteArray)
                return Unit
            }
            12 -> {
                val setting = secondArg as SessionSetting
                val session = firstArg as SppDeviceSession
                val useCase = ApplySettingUseCase()
                val params = ApplySettingParams(session.address, setting)
                // Wraps ApplySettingFlowBlock in a cold flow; first() collects it, takes the first
                // emitted value and cancels the rest.
                val flow = kotlinx.coroutines.flow.flow<Any?>(ApplySettingFlowBlock(useCase, params, null))
                val result = flow.first() as UseCaseResult<*>
                Objects.toString(result)
                val connection = session.connection
                // onBeatsInfo runs only for a Success result on a legacy connection; a null
                // connection or a failed result ends the block with no callback.
                if (connection != null && connection.isLegacy && result is UseCaseResult.Success<*>) {
                    val handler = session.delegate.manager as DeviceEventHandler?
                    handler?.onBeatsInfo(setting)
                }
                return Unit
            }
            // Writes the whole secondArg byte array through the DataWriter held in firstArg.
            14 -> {
                (firstArg as DataWriter).write(secondArg as ByteArray)
                return Unit
            }
            15 -> {
                // secondArg must be the String handed to requestDevice on the service's
                // deviceClient, cast to RemoteServiceClient.
                val service = firstArg as BeatsRemoteService
                (service.deviceClient as RemoteServiceClient).requestDevice(secondArg as String)
                return Unit
            }
            16 -> {
                val device = firstArg as BluetoothDevice
                val service = secondArg as BeatsRemoteService
                val useCase = BluetoothConnectUseCase()
                val address = device.address
                val task = BeatsRemoteService.createConnectionTask(service, address, ConnectionStateCheck(service, device))
                val scope = service.serviceScope
                val flow = useCase.execute(BluetoothConnectParams(device, service, task, scope))
                val result = flow.first() as UseCaseResult<*>
                // This is the only block that returns a value: the outcome of
                // handleConnectionResult, cast to Boolean.
                return BeatsRemoteService.handleConnectionResult(service, result) as Boolean
            }
            27 -> {
                val screen = firstArg as RemoteSetupScreen
                // Waits until the remote service is bound.
                while (screen.remoteService == null) {
                    delay(500L)
                }
                val useCase = RemoteSetupUseCase()
                val client = screen.remoteClient
                val service = screen.remoteService
                val result = useCase.execute(RemoteSetupParams(client, service, false))
                // The signal in secondArg is completed next whether the setup result is a success
                // or a failure.
                Objects.toString(result as UseCaseResult)
                (secondArg as CompletionSignal).complete(Unit)
                return Unit
            }
            else -> throw IllegalStateException("kind $stateId is parked in DeviceTaskCoroutine.2.kt")
        }
    }
}
