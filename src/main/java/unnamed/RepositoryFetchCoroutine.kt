package unnamed

class RepositoryFetchCoroutine(
    val owner: RepositoryProvider,
) {
    suspend fun invokeSuspend(collector: cm1) {
        val eventSink = (owner.getRepository() as DevicePropertyRepository).eventSink
        // Events reach the caller's collector only through this forwarder.
        val forwarder = ForwardingCollector()
        forwarder.downstream = collector
        eventSink.events.a(forwarder)
    }
}
