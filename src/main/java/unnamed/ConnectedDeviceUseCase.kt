package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.first

/**
 * v5 use case ConnectionStateCheck runs once the held SPP client reports it is connected: stores
 * the device's CONNECTION_STATE as CONNECTED (the state the repository finds the connected device by).
 */
class ConnectedDeviceUseCase : ViennaUseCase<ConnectedDeviceParams, Any?>() {
    override fun getTag(): String = "vienna_" + ConnectedDeviceUseCase::class.java.simpleName

    suspend fun execute(params: ConnectedDeviceParams): Any? =
        repository.saveProperty(DeviceProperty(Property.CONNECTION_STATE, params.address, ConnectionState.CONNECTED)).first()
}

/** ConnectedDeviceUseCase's params: the device. */
class ConnectedDeviceParams(val address: String) : ViennaUseCase.BaseParam()
