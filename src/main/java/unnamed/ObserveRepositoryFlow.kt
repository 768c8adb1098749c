package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class ObserveRepositoryFlow(
    private val observeUseCase: ObserveUseCase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val batterySink = (observeUseCase.getRepository() as DevicePropertyRepository).batterySink
        // Suspends while the battery flow is collected, passing each item to the collector.
        batterySink.collect(collector)
    }
}
