package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores a device's listening-mode rotation (its body is DevicePropertyUpdater kind 19). */
class UpdateListeningModeRotationUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + UpdateListeningModeRotationUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> =
        flow<Any?>(DevicePropertyUpdater(this, param as ListeningModeRotationParams, null, 19))
}

/** The LISTENING_MODE_ROTATION write's params: the device and its listening-mode rotation. */
class ListeningModeRotationParams(val deviceName: String, val rotation: Int) : ViennaUseCase.BaseParam()

typealias ListeningModeRotationResultCollector = PropertyWriteResultCollector
