/*
 * Turns a channel of gesture events into start, stop and cancel calls on its owner. The
 * scope-taking invoke waits for a GestureStarted, reports it, then runs an exclusive user-input
 * block around a second collector that shares the same Ref holder. That collector forwards deltas
 * and leaves the final event in the holder.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class StateCollectorLambda(
    private val previous: Ref.ObjectRef<Any?>?,
    private val owner: ScopeHost,
) {

    constructor(owner: ScopeHost) : this(previous = null, owner = owner)

    // Hands every delta event to the callback until the current gesture stops or is cancelled.
    suspend operator fun invoke(callback: Callback) {
        // Only the primary constructor supplies a holder; an owner-only instance throws here.
        val state = previous!!
        while (true) {
            val h = state.element
            if (h is GestureStopped || h is GestureCancelled) break
            if (h is GestureDelta) callback.handle(h)
            state.element = owner.events?.receive()
        }
    }

    // Reads gestures from the owner's channel while the scope stays active.
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val state = Ref.ObjectRef<Any?>()
            state.element = owner.events?.receive()
            val started = state.element
            if (started !is GestureStarted) continue
            owner.onGestureStart(started)
            try {
                val gestureState = owner.gestureState
                gestureState.runExclusive(
                    InputPriority.UserInput,
                    StateBlockLambda(StateCollectorLambda(state, owner), gestureState, null, 4),
                )
                val last = state.element
                if (last is GestureStopped) {
                    owner.onGestureStop(last)
                } else if (last is GestureCancelled) {
                    owner.onGestureCancel()
                }
            } catch (e: CancellationException) {
                owner.onGestureCancel()
            }
        }
    }
}
