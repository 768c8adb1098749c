package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext

/**
 * The stored values of one property of one device, as DeviceProperty: the current value first,
 * then each change (a table write that leaves the value as it was is not repeated).
 */
object DevicePropertyChanges {
    @JvmStatic
    fun observe(address: String, property: Property): Flow<DeviceProperty> =
        GlobalContext.get().get<PropertyRepository>().observeDeviceProperty(address, property)
            .filterNotNull()
            .distinctUntilChanged()
            .map { value -> DeviceProperty(property, address, value) }
}
