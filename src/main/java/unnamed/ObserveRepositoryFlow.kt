package unnamed

class ObserveRepositoryFlow(
    private val observeUseCase: ObserveUseCase
) {
    suspend operator fun invoke(collector: Transformer<Any?, Unit>) {
        val batterySink = (observeUseCase.getRepository() as DevicePropertyRepository).batterySink
        val forwarder = ScopeEvent()
        forwarder.collector = collector
        // Suspends while the battery channel is collected, passing each item through the
        // forwarder.
        batterySink.channel.collect(forwarder)
    }
}
