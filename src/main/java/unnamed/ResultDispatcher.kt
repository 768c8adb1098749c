/*
 * Flow block that, if params carries a stalledBase property, first emits it to the repository's
 * deviceStateSink and then emits one UseCaseResult.Success to the collector. The repository must
 * be a DevicePropertyRepository or the cast throws.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

internal class ResultDispatcher(
    private val params: StatusRequest,
    private val host: StatusFlowUseCase2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<UseCaseResult<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UseCaseResult<*>>) {
        params.stalledBase?.let { property ->
            (host.getRepository() as DevicePropertyRepository).deviceStateSink.emit(property)
        }
        // Success is emitted whether or not a stalled property was pushed.
        collector.emit(UseCaseResult.Success<Any?>())
    }
}
