package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * With the debug switch (AppFlags.featureEnabled), GrabSpeakerModeFragment also asks the device for
 * the shared speakers' battery and channels when it shows, so the debug log has them.
 */
class GrabSpeakerSetup(val viewModel: GrabSpeakerViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val device = viewModel.device ?: return
        device.retrieveSharingModeBattery()
        device.retrieveSharingModeChannel()
    }
}
