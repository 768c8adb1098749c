package unnamed

import android.util.Log
import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/**
 * This use case gets the connected device with [DeviceWithProperties] or with a params
 * [DeviceWithProperties] with id.
 */
class GetDeviceWithPropertiesUseCase : ViennaUseCase<DeviceIdParams, DeviceWithProperties?>() {

    override fun getTag(): String =
        "vienna_" + GetDeviceWithPropertiesUseCase::class.simpleName

    suspend fun execute(): DeviceWithProperties? {
        // Same as passing null params: the connected device, or null if none is connected.
        return executeWithParams(null);
    }

    /**
     * @return the device matching the passed id, else the connected device, else null.
     */
    suspend fun executeWithParams(params: DeviceIdParams?): DeviceWithProperties? {
        val repo = repository as DevicePropertyRepository
        // The connected address is read even when an id is passed, but a passed id always takes
        // precedence over it.
        val id = repo.fetchBluetoothAddress()

        // Null params and params with a null id both fall back to the connected device.
        return if (params?.id == null) {
            if (id != null) {
                ViennaUseCase.Log.d(tag, "Returning device for connected device $id")
                (repo.getDeviceWithProperties(id)).first()
            } else {
                ViennaUseCase.Log.d(tag, "No ID passed or Device connected to retrieve deviceWithProperties")
                null
            }
        } else {
            ViennaUseCase.Log.d(tag, "Returning device for param passed ${params.id}")
            (repo.getDeviceWithProperties(params.id)).first()
        }
    }
}

/** Request of GetDeviceWithPropertiesUseCase: the Bluetooth address of the device, or null for the connected one. */
class DeviceIdParams(val id: String?) : ViennaUseCase.BaseParam()
