package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** v5 use case: stores the heart-rate sensor state a device reports (HRM_STATE; its body is DeviceOptionFlowLambda, which runs checkHrmState). */
class DeviceOptionUseCase : ViennaUseCase<DeviceOptionParams, Any?>() {
    override fun getTag(): String = "vienna_" + DeviceOptionUseCase::class.java.simpleName
}

/** DeviceOptionUseCase's params: the device and its heart-rate sensor state. */
class DeviceOptionParams(val address: String, val value: Int) : ViennaUseCase.BaseParam()

/** DeviceOptionUseCase's body: checkHrmState stores HRM_STATE and emits Success or Fail. */
class DeviceOptionFlowLambda(
    private val useCase: DeviceOptionUseCase,
    private val params: DeviceOptionParams,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.checkHrmState(useCase, params)
    }
}
