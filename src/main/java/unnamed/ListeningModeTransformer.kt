/*
 * Serves as a flow catch handler: the error is swallowed rather than rethrown, so collectors get a
 * value and the flow ends normally.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** ListeningModeUseCase.observeMode's catch: a failed listening-mode write is logged and ends as Fail. */
class ListeningModeTransformer(
    private val useCase: ListeningModeUseCase,
    completion: Continuation<*>?
) : suspend (FlowCollector<UseCaseResult<Unit>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UseCaseResult<Unit>>, error: Throwable) {
        ViennaUseCase.Log.d(useCase.tag, "error: $error")
        // Fail carries no payload, so the cause reaches only the log.
        collector.emit(UseCaseResult.Fail<Unit>())
    }
}
