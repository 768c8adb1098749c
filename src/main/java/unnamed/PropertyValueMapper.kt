package unnamed

import com.apple.vienna.v5.data.models.properties.DeviceProperty

/** Kind 0: the typed value of a stored property, or null when it is not stored. */
class PropertyValueMapper(val kind: Int) : ValueMapper<Any?> {
    override suspend fun map(value: Any?): Any? = (value as DeviceProperty?)?.value
}
