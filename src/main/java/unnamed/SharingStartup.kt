package unnamed

import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Kind 4: CreateSharingModeActivity waits for the device's answer to its sharing mode request.
 * A yes closes the screen with RESULT_OK (CodecTask kind 22); a no closes it with the connection
 * failure message (result 100).
 */
class SharingStartup(val activity: CreateSharingModeActivity, completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel ?: return
        val accepted = viewModel.result.filterNotNull().first() as Boolean
        if (accepted) {
            val task = CodecTask(22)
            task.target = activity
            activity.runOnUiThread(task)
        } else {
            activity.finishWithConnectionFailure()
        }
    }
}
