package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores a device's sharing status, its code and text (its body is DevicePropertyUpdater kind 26, updateSharingMode). */
class UpdateSharingModeUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + UpdateSharingModeUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> =
        flow<Any?>(DevicePropertyUpdater(this, param as SharingModeParams, null, 26))
}

/** updateSharingMode's params: the device and the sharing status's code and text. */
class SharingModeParams(val deviceName: String, val code: Int, val text: String?) : ViennaUseCase.BaseParam()

/** The value updateSharingMode stores: the sharing status's code and text. */
class SharingModeValue {
    var code = 0
    var text: String? = null
}

typealias SharingModeResultCollector = PropertyWriteResultCollector
