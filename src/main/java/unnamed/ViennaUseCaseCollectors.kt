package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector

/** ViennaUseCase.collectors as the Kotlin bodies call it: each list of write outcomes goes to collector as the use case's results. */
@Suppress("UNCHECKED_CAST")
fun ViennaUseCase<*, *>.collectors(collector: FlowCollector<*>): FlowCollector<Any?> =
    UseCaseCollectors.collectors(this, collector) as FlowCollector<Any?>
