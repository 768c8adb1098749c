package unnamed

import androidx.compose.animation.core.MutableTransitionState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Effects on a visibility state; kind 6 shows the carousel's bottom bar once it enters the
 * composition (its state starts hidden, so the bar slides in).
 */
class OwnerObserver(
    private val visibilityState: MutableTransitionState<Boolean>,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> visibilityState.targetState = true
            else -> throw IllegalStateException("kind $kind of OwnerObserver has not joined yet")
        }
    }
}
