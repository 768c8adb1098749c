/*
 * Asks the device property repository to sync and maps its boolean answer to a result.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

class RepositoryCheckUseCase constructor() : ViennaUseCase<ViennaUseCase.BaseParam, Unit>() {
    override fun getTag(): String =
        "vienna_${RepositoryCheckUseCase::class.simpleName}"

    suspend fun execute(): UseCaseResult<Unit?> {
        val isEmpty = (repository as DevicePropertyRepository).requestSync()
        // true from requestSync gives Success and false gives Fail; neither carries a value.
        return if (isEmpty) {
            UseCaseResult.Success()
        } else {
            UseCaseResult.Fail()
        }
    }
}
