package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** v5 use case: stores the heart-rate sensor state a device reports (HRM_STATE; its body is DeviceOptionFlowLambda; checkHrmState, the body HeartRateStateCoroutine kind 1 runs, stores it the same way and emits Success or Fail). */
class DeviceOptionUseCase : ViennaUseCase<DeviceOptionParams, Any?>() {
    override fun getTag(): String = "vienna_" + DeviceOptionUseCase::class.java.simpleName
}

/** DeviceOptionUseCase's params: the device and its heart-rate sensor state. */
class DeviceOptionParams(val address: String, val value: Int) : ViennaUseCase.BaseParam()

/** DeviceOptionUseCase's body: stores HRM_STATE and passes on how the write ended. */
class DeviceOptionFlowLambda(
    private val useCase: DeviceOptionUseCase,
    private val params: DeviceOptionParams,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        useCase.repository.saveProperty(DeviceProperty(Property.HRM_STATE, params.address, params.value)).collect(collector)
    }
}
