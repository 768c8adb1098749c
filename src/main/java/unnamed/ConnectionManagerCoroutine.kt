package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.models.SppConnection
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import java.util.Objects

class ConnectionManagerCoroutine(
    val mode: Int,
    val owner: BeatsDeviceBridge,
    var step: Int,
) {
    /**
     * step defaults to 0.
     */
    constructor(mode: Int, owner: BeatsDeviceBridge) : this(mode, owner, 0)

    suspend fun invokeSuspend() {
        // Modes 0, 1, 2, 4 and 6 pass step to the connection manager and do nothing when it is
        // null; any mode outside 0 to 6 runs the update.
        when (mode) {
            0 -> {
                val manager = owner.session.connectionManager as ConnectionManager?
                manager?.setParameter(step)
            }
            1 -> {
                val manager = owner.session.connectionManager as ConnectionManager?
                manager?.setOption(step)
            }
            2 -> {
                val manager = owner.session.connectionManager as ConnectionManager?
                manager?.setValue(step)
            }
            3 -> {
                val useCase = DisconnectDeviceUseCase()
                val identifier = owner.identifier
                val params = DisconnectDeviceParams(identifier)
                val flow = kotlinx.coroutines.flow.flow(DisconnectDeviceFlow(null, params, useCase))
                // The disconnect result is only turned into a string; teardown continues whatever
                // it was.
                val result = flow.first() as UseCaseResult?
                Objects.toString(result)

                var connection: SppConnection? = owner.sppConnection
                if (connection != null) {
                    // Only legacy connections get prepareDisconnect and onDisconnect.
                    if (!connection.isLegacy()) {
                        connection = null
                    }
                    if (connection != null) {
                        val manager = owner.session.connectionManager as ConnectionManager?
                        manager?.prepareDisconnect()
                        connection.onDisconnect()
                    }
                }
                // The connection reference is cleared in every case, legacy or not.
                owner.sppConnection = null
            }
            4 -> {
                val connection = owner.sppConnection
                // Mode 4 applies only to a legacy connection.
                if (connection != null && connection.isLegacy()) {
                    val manager = owner.session.connectionManager as ConnectionManager?
                    manager?.setLegacyValue(step)
                }
            }
            5 -> {
                val identifier = owner.identifier
                val useCase = RemoveDeviceUseCase()
                val params = RemoveDeviceParams()
                params.identifier = identifier
                val flow = kotlinx.coroutines.flow.flow(RemoveDeviceFlow(useCase, params, null))
                flow.first()

                val cleanup = ClearDeviceDataUseCase()
                // Local device data is cleared after the removal flow, regardless of its result.
                cleanup.execute(ClearDeviceDataParams(identifier))
            }
            6 -> {
                val manager = owner.session.connectionManager as ConnectionManager?
                manager?.setSetting(step)
            }
            else -> {
                val useCase = UpdateDeviceUseCase()
                val identifier = owner.identifier
                val key = DeviceKey()
                key.value = identifier
                val params = UpdateDeviceParams(key)
                val flow = kotlinx.coroutines.flow.flow(UpdateDeviceFlow(params, useCase, null))
                flow.first()
            }
        }
    }
}
