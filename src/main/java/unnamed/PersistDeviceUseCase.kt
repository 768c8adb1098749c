package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: stores the protocol a device is reached with and the time it was first stored, under its address (DeviceSyncRunner, before the device's other properties); its body is SaveDevicePropertiesCoroutine. */
class PersistDeviceUseCase : ViennaUseCase<ProtocolParam, Any?>() {
    override fun getTag(): String = "vienna_" + PersistDeviceUseCase::class.java.simpleName

    fun execute(param: ProtocolParam): Flow<Any?> = flow(SaveDevicePropertiesCoroutine(this, param))
}
