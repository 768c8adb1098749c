package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** v5 use case: reads a list of a device's properties into a map; its body is GetDevicePropertiesListContinuation. */
class GetDevicePropertiesListUseCase : ViennaUseCase<GetDevicePropertiesParams, Any?>() {
    override fun getTag(): String = "vienna_" + GetDevicePropertiesListUseCase::class.java.simpleName
}

/** GetDevicePropertiesListUseCase's params: the device and the properties to read. */
class GetDevicePropertiesParams(val deviceId: String, val properties: List<Property>) : ViennaUseCase.BaseParam()
