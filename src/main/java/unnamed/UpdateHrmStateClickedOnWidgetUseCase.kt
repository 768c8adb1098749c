package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores that the heart-rate state was clicked on the widget (HRM_STATE_CLICKED_ON_WIDGET); its body is WidgetClickPersister. */
class UpdateHrmStateClickedOnWidgetUseCase : FlowViennaUseCase<HeartRateWidgetClickParams, Any?>() {
    override fun getTag(): String = "vienna_" + UpdateHrmStateClickedOnWidgetUseCase::class.java.simpleName

    override suspend fun invoke(param: HeartRateWidgetClickParams): Flow<*> =
        flow<UseCaseResult<Boolean>> { WidgetClickPersister(this@UpdateHrmStateClickedOnWidgetUseCase, param)(this) }
}

/** UpdateHrmStateClickedOnWidgetUseCase's params: the device and whether the widget was clicked. */
class HeartRateWidgetClickParams(val deviceId: String, val clicked: Boolean) : ViennaUseCase.BaseParam()
