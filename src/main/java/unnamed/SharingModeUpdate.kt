/*
 * Converts the integer mode to a SharingMode, saves it for the bridge's address, and waits for the
 * save flow's first value before it looks at the connection. The main-dispatcher ConnectionTask
 * therefore runs only after the save has emitted.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

// Saves the sharing mode; legacy SPP connections also get it on the main dispatcher.
class SharingModeUpdate(
    val discriminator: Int,
    val variant: BeatsDeviceBridge,
    val modeValue: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form BeatsDeviceBridge.onSharingModeChanged launches (with the launch's completion). */
    constructor(discriminator: Int, variant: BeatsDeviceBridge, completion: kotlin.coroutines.Continuation<*>?, modeValue: Int) : this(discriminator, variant, modeValue)

    override suspend fun invoke(scope: CoroutineScope) {
        val useCase = SharingModeSaveUseCase()
        val address = variant.address
        val sharingModeFromInt = BeatsDevice.SharingMode.getSharingModeFromInt(this.modeValue)
        val settings = DeviceParams(address, sharingModeFromInt)
        // first() suspends until one value arrives and throws NoSuchElementException if the flow
        // completes empty, in which case the legacy step never runs.
        kotlinx.coroutines.flow.flow<Any?>(SharingModeSaver(useCase, settings, null)).first()

        val connection = variant.connection
        if (connection != null && connection.isLegacy) {
            withContext(Dispatchers.Main, ConnectionTask(variant, this.discriminator, this.modeValue, null, 6))
        }
    }
}
