package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores a device's two bud locations (its body is FetchDevicePropertiesLambda; the bridge's onBudLocationChanged runs it, DeviceTaskCoroutine2 kind 11). */
class BudLocationUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + BudLocationUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> =
        flow<UseCaseResult<Unit>> { FetchDevicePropertiesLambda(param as PairParam, this@BudLocationUseCase)(this) }
}

/** The use case FetchDevicePropertiesLambda takes its repository from. */
typealias RepositoryHolder = BudLocationUseCase
