package unnamed

import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity
import java.lang.invoke.VarHandle

/**
 * Coroutine blocks run by [EducationCardsCarouselActivity]; [variant] selects the block:
 * 0 collects the view model state, 1 repeats block 0 while the activity is created,
 * 2 saves the pending cards and any other value saves them and finishes the activity.
 */
class EducationCardsCarouselLoader(
    private val activity: EducationCardsCarouselActivity,
    private val variant: Int,
) : suspend (CoroutineScopeHandle) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHandle) {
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
                LifecycleScopes.repeatOnLifecycle(
                    activity,
                    LifecycleStage.CREATED,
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
