/*
 * Turns one of several upstream sources into a single Flow, choosing the source by caseIndex each
 * time the flow is collected. The delegate's runtime type must match the chosen case, or the cast
 * throws ClassCastException.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow

class CollectorWrapper2(
    private val delegate: Any,
    private val caseIndex: Int
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(downstream: FlowCollector<Any?>) {
        // Cases 0–2, 5 and 6 wrap the downstream in a step object whose next field forwards to it.
        // Case 3 emits the delegate itself as a single value. Any index above 6 falls to the
        // combine branch, so the delegate must then be an array of flows.
        when (caseIndex) {
            0 -> (delegate as SuspendDispatchAdapter).collect(StateFunction(13).apply { this.next = downstream })
            1 -> (delegate as SuspendDispatchAdapter).collect(StateFunction(15).apply { this.next = downstream })
            2 -> (delegate as ReadOnlyStateFlow).source.collect(StateFunction(17).apply { this.next = downstream })
            3 -> downstream.emit(delegate as SubscriptionAction)
            // Runs the builder block through a context-preserving collector
            4 -> flow(delegate as suspend FlowCollector<Any?>.() -> Unit).collect(downstream)
            5 -> (delegate as FilterHolder).collect(FlowFilterStep(7).apply { this.next = downstream })
            6 -> (delegate as FilterHolder).collect(FlowFilterStep(8).apply { this.next = downstream })
            // Combines the latest values of all flows and hands them to the transform step
            else -> combineTransform<Any?, Any?>(*(delegate as Array<Flow<Any?>>), transform = LaunchOptions(3, null)).collect(downstream)
        }
    }
}
