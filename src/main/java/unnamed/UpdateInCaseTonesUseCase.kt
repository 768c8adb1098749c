package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores whether a device plays its in-case tones (its body is DevicePropertyUpdater kind 16). */
class UpdateInCaseTonesUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + UpdateInCaseTonesUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> =
        flow<Any?>(DevicePropertyUpdater(this, param as InCaseTonesParams, null, 16))
}

/** The IN_CASE_TONES write's params: the device and whether its in-case tones are on. */
class InCaseTonesParams(val deviceName: String, val enabled: Boolean) : ViennaUseCase.BaseParam()

typealias InCaseTonesResultCollector = PropertyWriteResultCollector
