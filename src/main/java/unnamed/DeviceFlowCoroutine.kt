/*
 * Feeds each value from the owner's collector to its combiner, along with the downstream
 * collector, as a job launched in the receiving scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class DeviceFlowCoroutine(
    private val owner: FlowOwner,
    private val downstream: FlowCollector<Any?>
) {

    suspend fun CoroutineScope.runCombiner(value: Any?) {
        owner.combiner(downstream, value)
    }

    // Runs the combiner for every upstream value, replacing the previous run
    suspend fun CoroutineScope.collectFlow() {
        var previousJob: Job? = null
        owner.collector.collect { value ->
            previousJob?.cancel()
            // Cancel does not wait, so an old combiner run may briefly overlap the new one.
            previousJob = launch { runCombiner(value) }
        }
    }
}
