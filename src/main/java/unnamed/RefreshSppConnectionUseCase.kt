package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: asks the connected device (the SPP connection) for its info again; Fail when there is no connection. */
class RefreshSppConnectionUseCase : ViennaUseCase<RefreshSppConnectionParams, Any?>() {
    override fun getTag(): String = "vienna_" + RefreshSppConnectionUseCase::class.java.simpleName

    fun executeWithParams(params: RefreshSppConnectionParams): Flow<UseCaseResult<Any?>> = flow {
        emit(if (repository.refreshDeviceInfo()) UseCaseResult.Success() else UseCaseResult.Fail())
    }
}

/** RefreshSppConnectionUseCase's params: the device. */
class RefreshSppConnectionParams(val address: String) : ViennaUseCase.BaseParam()
