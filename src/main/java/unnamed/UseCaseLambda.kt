package unnamed

import com.apple.vienna.v5.data.models.SppConnection
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

/**
 * The job ConnectionStateCheck keeps as the session's monitor job for a legacy SPP connection (and
 * SppConnectionRefresh starts again on the refreshed connection, calling the holder its voice-assist listener)
 * (kind 10, the only kind its callers construct; LeAudioConnectionCoroutine names the same lambda
 * LeAudioHandlerTask). It gives the session's device-manager holder its v4 device manager, a
 * DisconnectingDeviceManager over the connection and the device's stored record (the type
 * ActionCoroutine expects there), and keeps that record current while the job runs. The LE-audio
 * handler (LeAudioConnectionCoroutine) runs it over its BeatsConnection the same way.
 */
class UseCaseLambda(
    private val monitor: DeviceManagerHolder,
    private val connection: BeatsDeviceHolder,
    private val scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val service = (if (connection is SppConnection) connection.beatsRemoteInterface else (connection as BeatsConnection).beatsRemoteInterface) as BeatsRemoteService
        val repository = KoinJavaComponent.get<PropertyRepository>(PropertyRepository::class.java) as DevicePropertyRepository
        var device: BeatsDeviceLegacy? = null
        repository.getDeviceWithProperties(connection.bluetoothDevice.address).collect { stored ->
            if (stored != null) {
                val known = device
                if (known == null) {
                    val created = BeatsDeviceLegacy(stored, scope, service)
                    device = created
                    monitor.manager = DisconnectingDeviceManager(connection, created, service)
                } else {
                    known.deviceWithProperties = stored
                }
            }
        }
    }
}
