/*
 * Collects connection events for a Find My screen. Id 0 takes the event flow from the view model's
 * lazily created ConnectionManager2, runs each event through a ViewModelLambda, and hands the
 * events to a StateUpdateAction whose presenter is that view model. Any other id wraps id 0 in
 * repeatOnLifecycle.
 */
package unnamed

import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach

class FindMyCoroutine(
    val activity: FindMyBeatsActivity,
    val classId: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form the screen's Java code launches it in. */
    constructor(activity: FindMyBeatsActivity, completion: Continuation<Any?>?, classId: Int) : this(activity, classId)

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                val viewModel: DeviceMapperViewModel = activity.viewModel
                // Reading cacheLazy.value creates the manager on first access, and the cast fails
                // if the lazy holds another type.
                val connectionEvents = (viewModel.cacheLazy.value as ConnectionManager2).connectionEvents()
                    .onEach(ViewModelLambda(viewModel, null, 1))
                val collector = StateUpdateAction(0)
                collector.presenter = viewModel
                connectionEvents.collect(collector)
            }

            else -> {
                // Runs the collection above while the activity is at least started
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) { FindMyCoroutine(activity, 0).invoke(this) }
            }
        }
    }

}
