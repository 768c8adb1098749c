/*
 * Flow collector with two behaviours chosen by mode, its four untyped fields holding different
 * objects in each. In mode 0 it keeps only the latest value's transform alive: each value cancels
 * and joins the previous child job stored in an ObjectHolder, then launches owner.transform in the
 * given scope. In any other mode it counts press, hover and focus events in IntHolders and mirrors
 * whether each count is positive onto a StateIndicatorNode, invalidating it when a flag flips.
 * Callers must fill the fields with the matching types before collecting, or the casts throw.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.io.Serializable

class ScopedFlowHandler(val mode: Int) : FlowCollector<Any?> {
    var jobOrPressCount: Serializable? = null
    var scopeOrHoverCount: Any? = null
    var ownerOrFocusCount: Any? = null
    var collectorOrNode: Any? = null

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Cancel and wait for the previous child before starting one for the new value
                val job = (jobOrPressCount as ObjectHolder).value as Job?
                if (job != null) {
                    job.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                    // join waits until the cancelled child has finished, so the previous transform
                    // is done before the next one starts.
                    job.join()
                }
                val holder = jobOrPressCount as ObjectHolder
                val scope = scopeOrHoverCount as CoroutineScope
                val owner = ownerOrFocusCount as ScopedTransformFlow
                @Suppress("UNCHECKED_CAST")
                val downstream = collectorOrNode as FlowCollector<Any?>
                // UNDISPATCHED runs the transform at once on this thread up to its first
                // suspension, before emit returns; the stored job lets the next value cancel it.
                holder.value = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    owner.transform(downstream, value)
                }
            }
            else -> {
                // Events of other types leave all counts unchanged, and the node is still compared
                // below with no change.
                val s = value as RepositoryItem
                val focusCount = ownerOrFocusCount as IntHolder
                val hoverCount = scopeOrHoverCount as IntHolder
                val pressCount = jobOrPressCount as IntHolder
                if (s is PressStarted) {
                    pressCount.value = pressCount.value + 1
                } else if (s is PressReleased) {
                    pressCount.value = pressCount.value - 1
                } else if (s is PressCancelled) {
                    // A cancelled press ends the press just like a release.
                    pressCount.value = pressCount.value - 1
                } else if (s is HoverEntered) {
                    hoverCount.value = hoverCount.value + 1
                } else if (s is HoverExited) {
                    hoverCount.value = hoverCount.value - 1
                } else if (s is FocusGained) {
                    focusCount.value = focusCount.value + 1
                } else if (s is FocusLost) {
                    focusCount.value = focusCount.value - 1
                }
                // Counts rather than booleans keep a state on while overlapping interactions last:
                // two PressStarted then one PressReleased leaves count 1, so pressed stays true.
                val pressed = pressCount.value > 0
                val hovered = hoverCount.value > 0
                val focused = focusCount.value > 0
                val node = collectorOrNode as StateIndicatorNode
                var changed = false
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    changed = true
                }
                if (node.hovered != hovered) {
                    node.hovered = hovered
                    changed = true
                }
                if (node.focused != focused) {
                    node.focused = focused
                    changed = true
                }
                // Redraw only when one of the states actually changed
                if (changed) {
                    NodeInvalidator.invalidate(node)
                }
            }
        }
    }
}
