package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow

/** v5 use case: stores the protocol a device is reached with under its address (DeviceSyncRunner, before the device's other properties). */
class PersistDeviceUseCase : ViennaUseCase<ProtocolParam, Any?>() {
    override fun getTag(): String = "vienna_" + PersistDeviceUseCase::class.java.simpleName

    fun execute(param: ProtocolParam): Flow<List<Pair<Property, Int>>> =
        repository.saveProperties(listOf(DeviceProperty(Property.PROTOCOL, param.bluetoothAddress, param.protocol)))
}
