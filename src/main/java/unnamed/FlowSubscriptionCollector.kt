/*
 * Each emission calls d43.h0 with the stored flow, true, flag and listener, and passes its result
 * on to the delegate.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowSubscriptionCollector : FlowCollector<Any?> {
    var delegate: FlowCollector<Any?>? = null
    var sourceFlow: bx3? = null
    var flag: Boolean = false
    var listener: Function1<Any?, Any?>? = null

    override suspend fun emit(o: Any?) {
        val d = delegate
        val set = o as Set<*>
        val flow = sourceFlow
        val f = flag
        val l = listener
        val j = d43.h0(flow, true, f, l)
        // Throws NullPointerException if delegate is unset.
        d!!.emit(j)
    }
}
