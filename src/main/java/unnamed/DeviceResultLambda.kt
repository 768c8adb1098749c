package unnamed

import com.apple.vienna.v4.application.managers.DeviceEventHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The main-dispatcher step of ListeningModeRotationTask (its DeviceSettingLambda kind 13): after the v5
 * write, the v4 DeviceEventHandler held in the bridge's delegate hears the same callback (a null manager
 * hears nothing). ConnectionTask's steps (its DeviceResultLambda kinds 0, 2, 4) are ConnectionManagerCoroutine's modes.
 */
class DeviceResultLambda(
    private val target: BeatsDeviceBridge,
    private val value: Int,
    private val text: String?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val handler = target.delegate.manager as DeviceEventHandler? ?: return
        when (kind) {
            13 -> handler.onSharingStatus(value, text)
        }
    }
}
