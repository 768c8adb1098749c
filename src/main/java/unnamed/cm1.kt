package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** kotlinx's FlowCollector as the renamed files call it: h is emit. */
interface cm1 : FlowCollector<Any?> {
    suspend fun h(value: Any?)

    override suspend fun emit(value: Any?) = h(value)
}
