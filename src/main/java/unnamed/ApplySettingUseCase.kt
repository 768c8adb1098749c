package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** v5 use case: stores the info a device reports (BEATS_INFO: battery and status); its body is ApplySettingFlowBlock, which DeviceTaskCoroutine block 12 runs for the bridge's onBeatsInfo. */
class ApplySettingUseCase : ViennaUseCase<ApplySettingParams, Any?>() {
    override fun getTag(): String = "vienna_" + ApplySettingUseCase::class.java.simpleName
}

/** ApplySettingUseCase's params: the device and the info it reported. */
class ApplySettingParams(val address: String, val setting: BeatsInfo) : ViennaUseCase.BaseParam()

/** ApplySettingUseCase's body: stores BEATS_INFO and emits the write's outcome as the use cases' result (Success or Fail). */
class ApplySettingFlowBlock(
    private val useCase: ApplySettingUseCase,
    private val params: ApplySettingParams,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val event = useCase.repository.saveProperty(DeviceProperty(Property.BEATS_INFO, params.address, params.setting)).first()
        collector.emit(ViennaUseCase.`access$onCollect`(useCase, event))
    }
}
