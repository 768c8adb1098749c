package unnamed

import com.apple.vienna.v4.application.managers.DeviceEventHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The main-dispatcher step of BeatsDeviceBridge's coroutines (ConnectionTask, ListeningModeRotationTask):
 * after the v5 write, the v4 DeviceEventHandler held in the bridge's delegate hears the same callback
 * (a null manager hears nothing). [kind] picks the callback.
 */
class DeviceResultLambda(
    private val target: BeatsDeviceBridge,
    private val value: Int,
    private val text: String?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    constructor(target: BeatsDeviceBridge, value: Int, completion: Continuation<*>?, kind: Int) : this(target, value, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val handler = target.delegate.manager as DeviceEventHandler? ?: return
        when (kind) {
            0 -> handler.onListeningModeChanged(value)
            2 -> handler.onVolumeChanged(value)
            4 -> handler.onHrsStateChanged(value)
            13 -> handler.onSharingStatus(value, text)
        }
    }
}
