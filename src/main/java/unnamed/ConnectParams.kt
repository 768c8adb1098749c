package unnamed

import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/**
 * Request of ConnectDeviceUseCase: the device properties to store.
 */
class ConnectParams(val properties: List<DeviceProperty>) : ViennaUseCase.BaseParam()
