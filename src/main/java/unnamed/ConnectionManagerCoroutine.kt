/*
 * Runs one device action chosen by mode, as a suspend function of a CoroutineScope that
 * BeatsDeviceBridge launches, with step as the value handed on. Modes 0, 1, 2 and 6 pass step
 * straight to the owner's delegate manager, cast to DeviceEventHandler. Mode 4 passes it only over
 * a legacy connection. Modes 3 and 5, and every other value, run use cases keyed by owner.address
 * and suspend until their flow's first value.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.models.SppConnection
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import java.util.Objects
import com.apple.vienna.v4.application.managers.DeviceEventHandler

class ConnectionManagerCoroutine(
    val mode: Int,
    val owner: BeatsDeviceBridge,
    var step: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Step starts at 0, so a forwarding mode launched this way reports 0.
     */
    constructor(mode: Int, owner: BeatsDeviceBridge) : this(mode, owner, 0)

    /** The forms BeatsDeviceBridge launches (with the launch's completion). */
    constructor(mode: Int, owner: BeatsDeviceBridge, completion: kotlin.coroutines.Continuation<*>?) : this(mode, owner, 0)

    /**
     * Step is given explicitly; the completion is not kept here either.
     */
    constructor(owner: BeatsDeviceBridge, step: Int, completion: kotlin.coroutines.Continuation<*>?, mode: Int) : this(mode, owner, step)

    /**
     * Delegates straight to invokeSuspend, so the action runs in the launching coroutine.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        when (mode) {
            0 -> {
                // A null manager makes the call do nothing; each notifying branch repeats this
                // cast-and-skip.
                val manager = owner.delegate.manager as DeviceEventHandler?
                manager?.onListeningModeChanged(step)
            }
            1 -> {
                val manager = owner.delegate.manager as DeviceEventHandler?
                manager?.onFirmwareTransferProgress(step)
            }
            2 -> {
                val manager = owner.delegate.manager as DeviceEventHandler?
                manager?.onVolumeChanged(step)
            }
            3 -> {
                val useCase = DisconnectDeviceUseCase()
                val identifier = owner.address
                val params = DisconnectParams(identifier)
                val flow = useCase.invoke(params)
                // first() throws NoSuchElementException if the flow completes without a value, and
                // then owner.connection is left as it was.
                val result = flow.first() as UseCaseResult<*>?
                Objects.toString(result)

                var connection: SppConnection? = owner.connection
                if (connection != null) {
                    // Only a legacy connection gets the disconnect callbacks: a non-legacy one is
                    // nulled, so the block below is skipped.
                    if (!connection.isLegacy) {
                        connection = null
                    }
                    if (connection != null) {
                        // The manager is told before the connection's own onDisconnect runs.
                        val manager = owner.delegate.manager as DeviceEventHandler?
                        manager?.onDisconnected()
                        connection.onDisconnect()
                    }
                }
                // Cleared whether or not a callback ran, so a later mode 4 finds no connection and
                // reports nothing.
                owner.connection = null
            }
            4 -> {
                val connection = owner.connection
                if (connection != null && connection.isLegacy) {
                    val manager = owner.delegate.manager as DeviceEventHandler?
                    manager?.onHrsStateChanged(step)
                }
            }
            5 -> {
                val identifier = owner.address
                val useCase = RemoveDeviceUseCase()
                val params = RemoveDeviceParams()
                params.identifier = identifier
                val flow = kotlinx.coroutines.flow.flow<Any?>(RemoveDeviceFlow(useCase, params, null))
                // first() stops collecting after the first emission.
                flow.first()

                // Device data is cleared only once the removal flow has produced a value.
                val cleanup = ClearDeviceDataUseCase()
                cleanup.execute(ClearDeviceDataParams(identifier))
            }
            6 -> {
                val manager = owner.delegate.manager as DeviceEventHandler?
                manager?.onSecondaryVolumeChanged(step)
            }
            else -> {
                // Every mode outside 0 to 6, negatives included, ends here.
                val useCase = AuthUseCase()
                val identifier = owner.address
                // The address itself serves as the auth key.
                val key = identifier
                val params = AuthRequest(key)
                val flow = Coroutines.flow(UpdateDeviceFlow(params, useCase, null))
                flow.first()
            }
        }
    }
}
