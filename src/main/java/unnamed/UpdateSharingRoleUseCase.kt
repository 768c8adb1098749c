package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores a device's sharing role, device type and name (its body is DevicePropertyUpdater kind 27, updateSharingRole). */
class UpdateSharingRoleUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + UpdateSharingRoleUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> =
        flow<Any?>(DevicePropertyUpdater(this, param as SharingRoleParams, null, 27))
}

/** updateSharingRole's params: the device and the role's two values (device type, name). */
class SharingRoleParams(val deviceName: String, val primaryValue: String?, val secondaryValue: String?) : ViennaUseCase.BaseParam()

/** SharingRole (device type, name) under the name updateSharingRole gives it. */
typealias SharingRoleValue = SharingRole

typealias SharingRoleResultCollector = PropertyWriteResultCollector
