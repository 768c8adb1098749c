package unnamed

import com.apple.vienna.v5.data.models.PropertyType
import com.google.gson.Gson

/** The companion of [PropertyType]: writes a typed value in the string form DeviceProperty.value reads back. */
class PropertyTypeCompanion {
    fun toStringValue(type: PropertyType, value: Any?): String = when (type) {
        PropertyType.ListFeatureEnum -> (value as List<*>).joinToString(",") { (it as Enum<*>).name }
        PropertyType.ByteArray -> (value as ByteArray).joinToString(":")
        PropertyType.ListAuthToken, PropertyType.BeatsIdentification, PropertyType.PartnerDevice,
        PropertyType.EndCallV2, PropertyType.ButtonMode, PropertyType.ButtonModeCached,
        PropertyType.SharingRole, PropertyType.SharingName, PropertyType.EarCushionInfo -> Gson().toJson(value)
        // Numbers, text, booleans and enum constants are stored as their string form.
        else -> value.toString()
    }
}
