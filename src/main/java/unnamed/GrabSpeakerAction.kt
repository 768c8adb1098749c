package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * GrabSpeakerModeFragment's actions on its view model: 2 (on resume) lets the view model hear the
 * device's sharing reports, 3 (on pause) stops them.
 */
class GrabSpeakerAction(val viewModel: GrabSpeakerViewModel, completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val device = viewModel.device ?: return
        when (kind) {
            2 -> device.setSharingNotifyListener(viewModel.listener)
            else -> device.unsetSharingNotifyListener()
        }
    }
}
