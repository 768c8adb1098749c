package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * A repository operation's flow body (kind: which operation). Kind 9, StopSealTestUseCase's, stops
 * the seal setup and emits OperationSuccess or OperationError from the device's answer; no file
 * names another kind.
 */
class RepositoryFlowLambda(
    private val repository: DevicePropertyRepository,
    completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend (FlowCollector<OperationResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OperationResult>) {
        collector.emit(if (repository.stopSealSetup()) OperationSuccess else OperationError)
    }
}
