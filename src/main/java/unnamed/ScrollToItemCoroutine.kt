package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The carousel's pager scrolls; kind 1 animates to the page after the current one (its next
 * button on any card but the last).
 */
class ScrollToItemCoroutine(
    private val pagerState: PagerState,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> pagerState.animateScrollToPage(pagerState.currentPage + 1)
            else -> throw IllegalStateException("kind $kind of ScrollToItemCoroutine has not joined yet")
        }
    }
}
