package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A FlowCollector that hands each value to action (kind 1: the seal test screen's state observer). */
class CollectorBridge(private val kind: Int) : FlowCollector<Any?> {
    @JvmField var action: ((Any?) -> Unit)? = null

    override suspend fun emit(value: Any?) {
        action!!(value)
    }
}
