package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties

/** Kind 0: keeps the devices of a list that hold property. */
class PropertyEntryMapper(val kind: Int) : ValueMapper<List<DeviceWithProperties>> {
    lateinit var property: Property

    override suspend fun map(value: Any?): List<DeviceWithProperties> =
        (value as List<*>).map { it as DeviceWithProperties }.filter { it.getProperty(property) != null }
}
