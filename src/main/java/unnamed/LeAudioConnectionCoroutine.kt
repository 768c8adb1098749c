/*
 * Handles a connection event for one Bluetooth device. It looks up connected-device data by the
 * device's address, then starts the connection handler's job with the active connection, but only
 * while the shared started flag is false, and sets that flag afterwards. The whole handler ends at
 * once if there is no active connection of the expected type. Exceptions are logged, not thrown.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.util.Log
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Обработчик подключения LE Audio: запрашивает данные устройства и один раз
 * запускает обработчик соединения.
 */
class LeAudioConnectionCoroutine(
    private val scope: CoroutineScope,
    private val remoteService: BeatsRemoteService,
    private val device: BluetoothDevice,
) : suspend (BeatsProperties, BeatsDeviceBridge) -> Unit {
    /** How DeviceTaskCoroutine2 kind 15 builds it. */
    constructor(scope: CoroutineScope, remoteService: BeatsRemoteService, device: BluetoothDevice, completion: Continuation<*>?) : this(scope, remoteService, device)

    override suspend operator fun invoke(event: BeatsProperties, connection: BeatsDeviceBridge) {
        // Returns before the try block, so this case writes neither log line.
        val leAudioDevice = BeatsRemoteService.activeConnection as? BeatsConnection ?: return
        try {
            val useCase = ConnectedDeviceUseCase()
            val params = ConnectedDeviceParams(device.address)
            val devResult = useCase.execute(params)
            Objects.toString(devResult)

            if (!BeatsRemoteService.isLeAudioHandlerStarted) {
                connection.connection = null
                val handler = connection.delegate
                val handlerScope = connection.scope
                // The old job is cancelled before the new one is stored, so the handler keeps a
                // reference to only one job.
                handler.job?.cancel(null)
                handler.job =
                    handlerScope.launch(block = UseCaseLambda(handler, leAudioDevice, handlerScope, null, 10))
                // The flag is set only after launch returns, so if an earlier step throws it stays
                // false and the next event tries again.
                BeatsRemoteService.isLeAudioHandlerStarted = true
            }

            Log.d(remoteService.tag, "Exiting LE Audio connection handler successfully")
        } catch (e: Exception) {
            // Any exception from the lookup or the launch ends here, and the caller sees a normal
            // return.
            Log.e(remoteService.tag, "Exception in LE Audio connection handler: " + e.message, e)
        }
    }
}
