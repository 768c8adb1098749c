package unnamed

import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.lang.invoke.VarHandle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine blocks run by [EducationCardsCarouselActivity]; [variant] selects the block:
 * 0 collects the view model state, 1 repeats block 0 while the activity is created,
 * 2 saves the pending cards and any other value saves them and finishes the activity.
 */
class EducationCardsCarouselLoader(
    private val activity: EducationCardsCarouselActivity,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    /** As the Java callers build it: (activity, completion, variant); the completion is unused. */
    constructor(activity: EducationCardsCarouselActivity, completion: Continuation<Any?>?, variant: Int) : this(activity, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val state = activity.viewModel.state
                val action = IndexedLambda(10)
                action.target = activity
                // The store-store fence orders the target assignment before the action is handed
                // to the collector.
                VarHandle.storeStoreFence()
                val collector = IndexedCollector(24)
                collector.target = action
                VarHandle.storeStoreFence()
                state.collect(collector)
            }
            1 -> {
                // Runs block 0 under the activity's lifecycle, tied to the CREATED stage, rather
                // than collecting once.
                activity.repeatOnLifecycle(
                    Lifecycle.State.CREATED,
                    EducationCardsCarouselLoader(activity, 0),
                )
            }
            2 -> {
                // With no pending cards nothing is saved and the view model is not called.
                if (activity.hasPendingCards) {
                    activity.viewModel.saveCards(activity.pendingCards)
                }
            }
            else -> {
                // Cards are saved before finish so pending cards are not lost when the activity
                // closes.
                if (activity.hasPendingCards) {
                    activity.viewModel.saveCards(activity.pendingCards)
                }
                activity.finish()
            }
        }
    }
}
