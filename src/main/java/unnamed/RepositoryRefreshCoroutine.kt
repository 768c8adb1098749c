/*
 * Posts Unit to the repository's refreshRequests, then emits Success(Unit); a repository of
 * another type makes the cast throw before anything is emitted.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

/** Запрашивает обновление в репозитории и сообщает об успехе. */
class RepositoryRefreshCoroutine(
    private val owner: QueryHelperOwner,
) {
    suspend fun refresh(collector: FlowCollector<UseCaseResult<Unit>>) {
        (owner.getRepository() as DevicePropertyRepository).refreshRequests.post(Unit)
        collector.emit(UseCaseResult.Success(Unit))
    }
}
