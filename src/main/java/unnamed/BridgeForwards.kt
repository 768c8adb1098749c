package unnamed

import com.apple.vienna.v4.application.managers.DeviceEventHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Blocks BeatsDeviceBridge launches on the main dispatcher that only hand a callback on to the v4
// DeviceEventHandler in the bridge's delegate (a null manager hears nothing).

/** onDiscoverableChanged's block. */
class ToggleCoroutine(
    private val bridge: BeatsDeviceBridge,
    private val enabled: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (bridge.delegate.manager as DeviceEventHandler?)?.onDiscoverableChanged(enabled)
    }
}

/** onSourceDeviceChanged's block. */
class SendBytesCoroutine(
    private val bridge: BeatsDeviceBridge,
    private val data: ByteArray?,
    private val name: String?,
    private val flag: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (bridge.delegate.manager as DeviceEventHandler?)?.onSourceDeviceChanged(data, name, flag)
    }
}

/**
 * The firmware-transfer callbacks' block (the bridge file calls it DeviceCommandCoroutine, a name the
 * tree's seal-setup command holds): [kind] picks the callback.
 */
class FirmwareEventCoroutine(
    private val kind: Int,
    private val bridge: BeatsDeviceBridge,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val handler = bridge.delegate.manager as DeviceEventHandler? ?: return
        when (kind) {
            0 -> handler.onTransferUnavailable()
            1 -> handler.onFirmwareTransferStarted()
            2 -> handler.onFirmwareTransferPaused()
            3 -> handler.onFirmwareUpdateFailed()
            4 -> handler.onFirmwareTransferAborted()
            5 -> handler.onReadyToTransfer()
        }
    }
}
