package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores that the heart-rate state was clicked in the app (HRM_STATE_CLICKED_ON_APP); its body is HrmStateClickLambda. */
class UpdateHrmStateClickedOnAppUseCase : FlowViennaUseCase<BluetoothValueParam, Any?>() {
    override fun getTag(): String = "vienna_" + UpdateHrmStateClickedOnAppUseCase::class.java.simpleName

    override suspend fun invoke(param: BluetoothValueParam): Flow<*> =
        flow<Any?> { HrmStateClickLambda(this@UpdateHrmStateClickedOnAppUseCase, param).invoke(this) }
}
