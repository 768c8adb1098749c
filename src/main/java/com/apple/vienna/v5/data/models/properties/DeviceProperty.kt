/*
 * Keeps a device property as a string and rebuilds its typed value on each read, choosing the
 * parser by the property's PropertyType. The secondary constructor serializes a raw value with
 * PropertyType.toStringValue. copy also goes through that constructor, so it re-parses and
 * re-serializes the value. Most types are read with enum valueOf, Kotlin number parsing or a new
 * Gson instance. BeatsInfo, byte arrays, battery pairs and sharing channels use their own
 * delimited formats instead.
 */
package com.apple.vienna.v5.data.models.properties

import android.util.Log
import com.apple.beats.BeatsBase
import com.apple.beats.BeatsClient
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.coreutil.model.data.PartnerDevice
import com.apple.vienna.v4.coreutil.model.data.ProductAuthToken
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.EndCallControlV2Data
import com.apple.vienna.v5.data.models.PropertyType
import com.google.gson.GsonBuilder
import unnamed.ApSecurityInfo
import unnamed.BatteryId
import unnamed.BatteryInfo
import unnamed.BatteryInfoSharingMode as BatteryInfoPair
import unnamed.BatteryState
import unnamed.BatteryStatus
import unnamed.BatteryType
import unnamed.BeatsInfo
import unnamed.BudLocation
import unnamed.ButtonModeData
import unnamed.CachedButtonModeData
import unnamed.ConnectionState
import unnamed.DeviceProfile
import unnamed.FirmwareUpdateType as DfuUpdateType
import unnamed.EarCushionInfo
import unnamed.SharingChannelPair
import unnamed.SharingChannelType
import unnamed.SharingNameInfo
import unnamed.SharingRoleInfo

/**
 * Only the name, address, serialized string and id are kept. No raw value is stored.
 */
class DeviceProperty(property: BaseProperty) :
    BaseProperty(property.name, property.deviceBtAddress, property.stringValue, property.id) {
    // Serializes the typed value into its stored string form
    constructor(
        property: Property,
        deviceBtAddress: String,
        rawValue: Any,
        id: Long = 0L,
    ) : this(BaseProperty(property, deviceBtAddress, PropertyType.toStringValue(property.type, rawValue), id))

    /**
     * With no arguments, rawValue defaults to the parsed value. A plain copy() therefore throws
     * wherever reading value would throw.
     */
    fun copy(
        property: Property = name,
        deviceBtAddress: String = this.deviceBtAddress,
        rawValue: Any = value,
        id: Long = this.id,
    ): DeviceProperty = DeviceProperty(property, deviceBtAddress, rawValue, id)

    // Parses the stored string back into a value of the property's type
    val value: Any
        get() {
            // The branch follows name.type, so the string must have the format written for that
            // type. A mismatch throws, for example NumberFormatException or
            // IllegalArgumentException from valueOf.
            val prop = name.type
            return when (prop) {
                // toBoolean is true only for "true", ignoring case. Any other text reads as false
                // rather than failing.
                PropertyType.Boolean -> stringValue.toBoolean()
                PropertyType.Int -> stringValue.toInt()
                PropertyType.String -> stringValue
                PropertyType.Long -> stringValue.toLong()
                PropertyType.Float -> stringValue.toFloat()
                PropertyType.Double -> stringValue.toDouble()
                PropertyType.ListFeatureEnum -> {
                    // Empty means no features, because splitting "" yields one empty name, which
                    // valueOf would reject.
                    if (stringValue.isEmpty()) {
                        emptyList<BeatsDevice.Feature>()
                    } else {
                        // Names are comma-separated without trimming. For example, "X,Y" gives two
                        // entries, while "X, Y" fails on " Y".
                        stringValue.split(",").map { featureString ->
                            BeatsDevice.Feature.valueOf(featureString)
                        }
                    }
                }
                PropertyType.ListAuthToken -> {
                    GsonBuilder().create().fromJson(stringValue, Array<ProductAuthToken>::class.java)
                        .toList()
                }
                PropertyType.ConnectionState -> ConnectionState.valueOf(stringValue)
                PropertyType.BeatsIdentification -> GsonBuilder().create().fromJson(stringValue, ApSecurityInfo::class.java)
                PropertyType.BeatsInfo -> {
                    try {
                        // The format is a JSON byte array and a boolean joined by "::". For
                        // example, "[1,2]::true" gives bytes 1 and 2 with the flag true.
                        val splitStringValues = stringValue.split("::")
                        BeatsInfo(
                            GsonBuilder().create().fromJson(splitStringValues[0], ByteArray::class.java),
                            splitStringValues[1].toBoolean(),
                        )
                    } catch (e: Exception) {
                        // Any failure, including a missing second part, is logged and yields a
                        // default BeatsInfo. The other branches let the exception propagate.
                        Log.d(PropertyType.tag, "Invalid BeatsInfo data, returning empty BeatsInfo. Value: $stringValue", e)
                        BeatsInfo()
                    }
                }
                PropertyType.BudLocation -> BudLocation.valueOf(stringValue)
                PropertyType.FirmwareUpdateState -> BeatsDevice.FirmwareUpdateState.valueOf(stringValue)
                PropertyType.FirmwareUpdateType -> DfuUpdateType.valueOf(stringValue)
                PropertyType.SASSActiveState -> BeatsDevice.ActiveState.valueOf(stringValue)
                PropertyType.SharingMode -> BeatsDevice.SharingMode.valueOf(stringValue)
                PropertyType.BeatsProtocol -> BeatsBase.AdapterType.valueOf(stringValue)

                // Bytes are colon-separated signed decimals. For example, "1:-2:127" gives three
                // bytes. An empty string, or a value outside -128..127, throws
                // NumberFormatException.
                PropertyType.ByteArray -> stringValue.split(":").map { s -> s.toByte() }.toByteArray()

                PropertyType.GAPAAuthenticationState -> BeatsDevice.GapaAuthenticationState.valueOf(stringValue)
                PropertyType.PartnerMode -> BeatsClient.TwsMode.valueOf(stringValue)
                PropertyType.PartnerDevice -> GsonBuilder().create().fromJson(stringValue, PartnerDevice::class.java)
                PropertyType.EndCallV2 -> GsonBuilder().create().fromJson(stringValue, EndCallControlV2Data::class.java)
                PropertyType.ButtonMode -> GsonBuilder().create().fromJson(stringValue, ButtonModeData::class.java)
                PropertyType.ButtonModeCached -> GsonBuilder().create().fromJson(stringValue, CachedButtonModeData::class.java)

                PropertyType.BatteryInfoSharingMode -> {
                    // The two batteries are separated by ";". Each has comma-separated fields in
                    // this order: id, type, level, state, status. Fewer parts or fields throw
                    // IndexOutOfBoundsException.
                    val batteryInfoValues = stringValue.split(";")
                    val firstBatteryInfo = batteryInfoValues[0].split(",")
                    val secondBatteryInfo = batteryInfoValues[1].split(",")
                    val firstBattery =
                        BatteryInfo().apply {
                            batteryId = BatteryId.valueOf(firstBatteryInfo[0])
                            batteryType = BatteryType.valueOf(firstBatteryInfo[1])
                            level = firstBatteryInfo[2].toByte()
                            state = BatteryState.valueOf(firstBatteryInfo[3])
                            status = BatteryStatus.valueOf(firstBatteryInfo[4])
                        }
                    val secondBattery =
                        BatteryInfo().apply {
                            batteryId = BatteryId.valueOf(secondBatteryInfo[0])
                            batteryType = BatteryType.valueOf(secondBatteryInfo[1])
                            level = secondBatteryInfo[2].toByte()
                            state = BatteryState.valueOf(secondBatteryInfo[3])
                            status = BatteryStatus.valueOf(secondBatteryInfo[4])
                        }
                    BatteryInfoPair().apply {
                        first = firstBattery
                        second = secondBattery
                    }
                }

                PropertyType.SharingRole -> GsonBuilder().create().fromJson(stringValue, SharingRoleInfo::class.java)

                PropertyType.SharingChannel -> {
                    // Two channel enum names are joined by ";". Extra parts are ignored, and a
                    // single part throws IndexOutOfBoundsException.
                    val sharingChannelValues = stringValue.split(";")
                    val firstChannel = SharingChannelType.valueOf(sharingChannelValues[0])
                    val secondChannel = SharingChannelType.valueOf(sharingChannelValues[1])
                    SharingChannelPair(firstChannel, secondChannel)
                }

                PropertyType.SharingName -> GsonBuilder().create().fromJson(stringValue, SharingNameInfo::class.java)
                PropertyType.Transport -> DeviceProfile.valueOf(stringValue)
                PropertyType.EarCushionInfo -> {
                    GsonBuilder().create().fromJson(stringValue, EarCushionInfo::class.java)
                }
            }
        }
}
