/*
 * Wraps the given collector in a ForwardingCollector and hands it to the events of the
 * DevicePropertyRepository that owner returns.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class RepositoryFetchCoroutine(
    val owner: RepositoryProvider,
) {
    suspend fun invokeSuspend(collector: FlowCollector<Any?>) {
        val eventSink = (owner.getRepository() as DevicePropertyRepository).eventSink
        val forwarder = ForwardingCollector()
        forwarder.downstream = collector
        eventSink.events.a(forwarder)
    }
}
