package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: asks the repository to sync the connected device again through the first commit's RepositoryCheckUseCase; Fail when no device is connected. */
class SyncDevicesUseCase : ViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + SyncDevicesUseCase::class.java.simpleName

    fun invoke(param: ViennaUseCase.BaseParam?): Flow<UseCaseResult<*>> = flow {
        emit(RepositoryCheckUseCase().execute())
    }
}
