package unnamed

import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity
import kotlinx.coroutines.CoroutineScope

class FindMyCoroutine(
    val activity: FindMyBeatsActivity,
    val classId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Body 0 collects connection events. Any other classId passes body 0 to repeatOnState with
        // STARTED.
        when (classId) {
            0 -> {
                val viewModel: RegisterViewModel = activity.viewModel
                // The handle's value must be a ConnectionManager2. Events pass through the view
                // model lambda before collection.
                val connectionEvents = Coroutines.transform(
                    (viewModel.connectionHandle.value as ConnectionManager2).observeConnection(),
                    ViewModelLambda(viewModel, null, 1)
                )
                val collector = ConnectionCollector(0)
                collector.viewModel = viewModel
                connectionEvents.collect(collector)
            }

            else -> {
                // Runs the collection above while the activity is at least started
                LifecycleHelpers.repeatOnState(activity, LifecycleState.STARTED, FindMyCoroutine(activity, 0))
            }
        }
    }

}
