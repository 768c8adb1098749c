package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

// Returns Success when the repository check reports true, Fail otherwise.
class ScheduledUpdateCheckUseCase : ViennaUseCase<ViennaUseCase.BaseParam, Unit>() {
    suspend fun execute(): UseCaseResult<Unit> {
        val repo = getRepository() as DevicePropertyRepository
        // The outcome depends only on requestSharingMode from the repository.
        return if (repo.requestSharingMode()) {
            UseCaseResult.Success()
        } else {
            UseCaseResult.Fail()
        }
    }

    override fun getTag(): String = "vienna_" + ScheduledUpdateCheckUseCase::class.simpleName
}
