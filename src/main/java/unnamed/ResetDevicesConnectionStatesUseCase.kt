package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Sets every device stored as connected to not connected; ViennaApp runs it at start. */
class ResetDevicesConnectionStatesUseCase : ViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + ResetDevicesConnectionStatesUseCase::class.java.simpleName

    fun invoke(param: ViennaUseCase.BaseParam?): Flow<UseCaseResult<Any?>> =
        flow { ResetDevicesConnectionStatesContinuation(this@ResetDevicesConnectionStatesUseCase).invoke(this) }
}
