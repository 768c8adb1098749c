package unnamed

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.snapshotFlow
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity
import kotlinx.coroutines.flow.first

/**
 * The education cards' bar effect (CoroutineBlock kind 0): once the bar has been shown, the
 * carousel closes when the bar has slid away again (its close button or the last card's done).
 */
suspend fun finishWhenBarHidden(activity: EducationCardsCarouselActivity, state: MutableTransitionState<Boolean>) {
    snapshotFlow { state.currentState && state.targetState }.first { it }
    snapshotFlow { state.isIdle && !state.currentState }.first { it }
    activity.finish()
}
