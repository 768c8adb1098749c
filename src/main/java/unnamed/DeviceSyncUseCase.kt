package unnamed

import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * v5 use case: stores a device's properties in the property store, built from the properties it
 * reported (with an address and info) or as given (properties). Its body is syncRequest
 * (BeatsDevicePropertySync.kt); DeviceReconnectCoroutine runs it when a device reports its
 * properties.
 */
class DeviceSyncUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + DeviceSyncUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> = execute(param as SyncRequest)

    fun execute(param: SyncRequest): Flow<List<DeviceProperty>> = flow { syncRequest(this@DeviceSyncUseCase, param) }
}

/** DeviceSyncUseCase's params: the device's address with the properties it reported and the product catalogue for its product name, or only the properties to store. */
class SyncRequest(
    val address: String?,
    val info: BeatsProperties?,
    val properties: List<DeviceProperty>? = null,
    val repository: DeviceCatalog? = null,
) : ViennaUseCase.BaseParam()
