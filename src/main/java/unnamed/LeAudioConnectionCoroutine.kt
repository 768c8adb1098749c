package unnamed

import android.bluetooth.BluetoothDevice
import android.util.Log
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import java.util.Objects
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
) {
    suspend operator fun invoke(event: ConnectionEvent, connection: ConnectionContext) {
        // Without an active BeatsConnection the event is ignored.
        val leAudioDevice = BeatsRemoteService.activeConnection as? BeatsConnection ?: return
        try {
            val useCase = LeAudioUseCase()
            val params = LeAudioParams(device.address)
            val devResult = flow(LeAudioFlowBody(null, params, useCase)).first()
            Objects.toString(devResult)

            // The shared flag lets the handler task launch only once across events; any earlier
            // handler job is cancelled before the new one is stored.
            if (!BeatsRemoteService.isLeAudioHandlerStarted) {
                connection.pending = null
                val handler = connection.handler
                val handlerScope = connection.scope
                handler.job?.cancel(null)
                handler.job =
                    handlerScope.launch(block = LeAudioHandlerTask(handler, leAudioDevice, handlerScope, null, 10))
                BeatsRemoteService.isLeAudioHandlerStarted = true
            }

            Log.d(remoteService.tag, "Exiting LE Audio connection handler successfully")
        } catch (e: Exception) {
            // Exceptions are logged, not rethrown, so the caller continues.
            Log.e(remoteService.tag, "Exception in LE Audio connection handler: " + e.message, e)
        }
    }
}
