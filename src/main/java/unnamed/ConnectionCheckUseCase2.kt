/*
 * Checks whether the device is connected by asking the repository to refresh device info, then
 * maps true to Success and false to Fail.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

class ConnectionCheckUseCase2 : ViennaUseCase<ViennaUseCase.BaseParam, Boolean>() {
    suspend fun checkConnected(): UseCaseResult<Boolean> {
        // Repository must be a DevicePropertyRepository here, or the cast throws.
        return if ((repository as DevicePropertyRepository).refreshDeviceInfo()) UseCaseResult.Success() else UseCaseResult.Fail()
    }

    override fun getTag(): String =
        "vienna_" + ConnectionCheckUseCase2::class.simpleName
}
