package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager

class BeatsDeviceActivator(private val deviceId: Int, private val bridge: BeatsDeviceBridge) : suspend (CoroutineScope) -> Unit {
    /** The form BeatsDeviceBridge.onActiveSharingSourceChanged launches (with the launch's completion). */
    constructor(deviceId: Int, bridge: BeatsDeviceBridge, completion: kotlin.coroutines.Continuation<*>?) : this(deviceId, bridge)

    override suspend fun invoke(scope: CoroutineScope) {
        val localSettings = bridge.settings
        // deviceId is an ordinal into ActiveState; an out-of-range value throws
        // IndexOutOfBoundsException.
        when (BeatsDevice.ActiveState.entries[deviceId]) {
            BeatsDevice.ActiveState.NOT_ACTIVE -> {
                FirmwareUpdateManager
                    .getInstance(bridge.remoteService)
                    .cancelUpdate(bridge.address)
                localSettings.lock(null)
                try {
                    // unlock in the finally block runs even when this call throws.
                    (
                        UpdateActiveSourceUseCase()
                            .execute(ActiveStateParam(bridge.address, BeatsDevice.ActiveState.NOT_ACTIVE))
                    ).first()
                } finally {
                    localSettings.unlock(null)
                }
            }
            BeatsDevice.ActiveState.ACTIVE -> {
                // Skip when another state change already holds the lock
                if (!localSettings.tryLock(null)) {
                    // Returning here neither runs activation nor calls unlock.
                    return
                }
                try {
                    val useCase = DeviceActivationUseCase()
                    (useCase.invoke(null)).first()
                } finally {
                    localSettings.unlock(null)
                }
            }
        }
    }
}
