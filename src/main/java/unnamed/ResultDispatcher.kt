package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class ResultDispatcher(
    private val collector: FlowCollector<UseCaseResult<*>>,
    private val params: ResultParams,
    private val host: StatusFlowUseCase2
) {
    suspend fun run() {
        // When stalledBase is set, it reaches the state sink before Success goes downstream.
        params.stalledBase?.let { property ->
            (host.getRepository() as DeviceRepositoryImpl).deviceStateSink.emit(property)
        }
        collector.emit(UseCaseResult.Success<Any?>())
    }
}
