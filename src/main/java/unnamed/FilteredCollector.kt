package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector(
    val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Both lateinit fields must be assigned before the first emit, otherwise emit throws.
     */
    lateinit var upstream: FlowCollector<Any?>
    lateinit var filterHolder: AdapterHelper

    // Values are passed on only when there is no filter or the filter accepts them.
    override suspend fun emit(value: Any?) {
        val predicate = filterHolder.filter
        if (predicate == null || predicate(value) as Boolean) {
            upstream.emit(value)
        }
    }
}
