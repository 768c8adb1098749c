package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.java.KoinJavaComponent

/** Sets every device stored as connected to not connected; ViennaApp runs it at start. */
class ResetDevicesConnectionStatesUseCase {
    val tag: String = "vienna_" + ResetDevicesConnectionStatesUseCase::class.java.simpleName

    val repository: PropertyRepository by lazy { KoinJavaComponent.get(PropertyRepository::class.java) }

    fun invoke(param: ViennaUseCase.BaseParam?): Flow<UseCaseResult<Any?>> =
        flow { ResetDevicesConnectionStatesContinuation(this@ResetDevicesConnectionStatesUseCase).invoke(this) }
}
