package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores that the listening mode was clicked in the app (LISTENING_MODE_CLICKED_ON_APP); its body is listeningModeUpdater. */
class UpdateAppStateClickedUseCase : FlowViennaUseCase<BluetoothToggleParam, Any?>() {
    override fun getTag(): String = "vienna_" + UpdateAppStateClickedUseCase::class.java.simpleName

    override suspend fun invoke(param: BluetoothToggleParam): Flow<*> =
        flow<UseCaseResult<Boolean>> { listeningModeUpdater(this@UpdateAppStateClickedUseCase, param) }
}
