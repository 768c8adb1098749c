package unnamed

class FlowSubscriptionCollector : cm1 {
    var delegate: cm1? = null
    var sourceFlow: bx3? = null
    var flag: Boolean = false
    var listener: hs1? = null

    override suspend fun h(o: Any?) {
        val d = delegate
        val set = o as Set<*>
        val flow = sourceFlow
        val f = flag
        val l = listener
        // Each emission forwards a fresh h0 result built from the current fields.
        val j = d43.h0(flow, true, f, l)
        // Throws NullPointerException if delegate was never assigned.
        d!!.h(j)
    }
}
