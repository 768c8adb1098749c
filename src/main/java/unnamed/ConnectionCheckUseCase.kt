/*
 * Reports Success only when the repository's requestFeature answers true and Fail otherwise; the
 * repository is cast to DevicePropertyRepository, so another type throws.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

class ConnectionCheckUseCase : ViennaUseCase<ViennaUseCase.BaseParam, Unit>() {

    suspend fun run(): UseCaseResult<Unit> {
        val device = (getRepository() as DevicePropertyRepository).requestFeature()
        return when (device) {
            true -> UseCaseResult.Success()
            else -> UseCaseResult.Fail()
        }
    }

    override fun getTag(): String = "vienna_" + ConnectionCheckUseCase::class.simpleName
}
