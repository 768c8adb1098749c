package unnamed

import com.apple.bnd.R
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Kind 4: CreateSharingModeActivity shows the step SharingModeSetup picked (SharingModeStepHandler;
 * a screen recreated with its step fragment keeps it) and waits for the device's answer to its
 * sharing mode request. A no closes the screen with the connection failure message (result 100);
 * a yes closes it with RESULT_OK (CodecTask kind 22) when there is no step, while the speaker and
 * DJ steps go on by themselves: the DJ step (SharingStepFragment) gets the answer through
 * SharingModeTask (0 yes, 1 no).
 */
class SharingStartup(val activity: CreateSharingModeActivity, completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel ?: return
        val step = viewModel.step.value as Int?
        if (step != null && activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            val handler = SharingModeStepHandler(step)
            handler.activity = activity
            handler.invoke(true)
        }
        if (step == 3) {
            return
        }
        val accepted = viewModel.result.filterNotNull().first() as Boolean
        if (step == 2) {
            activity.supportFragmentManager.executePendingTransactions()
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? SharingStepFragment ?: return
            val task = SharingModeTask(if (accepted) 0 else 1)
            task.manager = fragment
            task.invoke(accepted)
        } else if (!accepted) {
            activity.finishWithConnectionFailure()
        } else if (step == null) {
            val task = CodecTask(22)
            task.target = activity
            activity.runOnUiThread(task)
        }
    }
}
