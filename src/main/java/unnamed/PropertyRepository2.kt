/*
 * Keeps device properties in the Room table table_property_model and exposes them as Flows that
 * emit again when that table changes. The companion converts between Property constants and their
 * stored name text, and holds the write path. updateProperty first tries an insert through cache.
 * If that insert returns -1, it reads the stored row through the first emission of
 * observeProperty, copies that row's id and either skips the write or sends it through source.
 * fetchPropertyValues runs updateProperty once per item, each in its own transaction. Reads
 * rebuild Property constants with propertyFromName, so every stored name must be one it accepts.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.BaseProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Stores device [Property] values in `table_property_model` and observes them.
 */
class PropertyRepository2 (
    val tag: String,
    val database: RoomDatabase,
    val cache: DeviceConnection,
    val source: PropertySource
) {
    companion object {

        /**
         * Gives each Property constant a text that is exactly the constant's own spelling, so
         * Property.GAPA becomes "GAPA". propertyFromName reverses this mapping, so the two must
         * change together.
         */
        @JvmStatic
        fun propertyName(property: Property): String {
            // This when is used as the return value and has no else branch, so Kotlin requires it
            // to be exhaustive. A new Property constant without a branch here stops the build.
            return when (property) {
                Property.ACTIVE_SOURCE -> "ACTIVE_SOURCE"
                Property.AUTH_HASH -> "AUTH_HASH"
                Property.AUTHENTICATED -> "AUTHENTICATED"
                Property.AUTO_PLAY -> "AUTO_PLAY"
                Property.AUTO_ANSWER -> "AUTO_ANSWER"
                Property.BATTERY_CHARGING -> "BATTERY_CHARGING"
                Property.BATTERY_INFO_SHARING_MODE -> "BATTERY_INFO_SHARING_MODE"
                Property.BATTERY_LEVEL -> "BATTERY_LEVEL"
                Property.BEATS_IDENTIFICATION -> "BEATS_IDENTIFICATION"
                Property.BEATS_INFO -> "BEATS_INFO"
                Property.BUD_LOCATION_SECONDARY -> "BUD_LOCATION_SECONDARY"
                Property.BUD_LOCATION_PRIMARY -> "BUD_LOCATION_PRIMARY"
                Property.BUTTON_MODE -> "BUTTON_MODE"
                Property.BUTTON_MODE_CACHED -> "BUTTON_MODE_CACHED"
                Property.CAPABILITIES -> "CAPABILITIES"
                Property.CHARGE_STATE -> "CHARGE_STATE"
                Property.COLOR -> "COLOR"
                Property.CONNECTION_STATE -> "CONNECTION_STATE"
                Property.CREATION_TIMESTAMP -> "CREATION_TIMESTAMP"
                Property.CUE_SOUNDS -> "CUE_SOUNDS"
                Property.DEFAULT_TONE_VOLUME -> "DEFAULT_TONE_VOLUME"
                Property.DEFAULT_IN_CASE_TONE_VOLUME -> "DEFAULT_IN_CASE_TONE_VOLUME"
                Property.DEVICE_FUSE -> "DEVICE_FUSE"
                Property.DEV_FUSED -> "DEV_FUSED"
                Property.DISCONNECTION_TIME -> "DISCONNECTION_TIME"
                Property.END_CALL_CONTROL -> "END_CALL_CONTROL"
                Property.END_CALL_CONTROL_V2 -> "END_CALL_CONTROL_V2"
                Property.EAR_CUSHION_INFO -> "EAR_CUSHION_INFO"
                Property.FEATURE_LIST -> "FEATURE_LIST"
                Property.FIRMWARE_PENDING_VERSION -> "FIRMWARE_PENDING_VERSION"
                Property.FIRMWARE_VERSION -> "FIRMWARE_VERSION"
                Property.FRIENDLY_VERSION_NAME -> "FRIENDLY_VERSION_NAME"
                Property.FIRMWARE_UPDATE_STATE -> "FIRMWARE_UPDATE_STATE"
                Property.FIRMWARE_UPDATE_TYPE -> "FIRMWARE_UPDATE_TYPE"
                Property.GAPA -> "GAPA"
                Property.HRM_STATE -> "HRM_STATE"
                Property.HRM_STATE_CLICKED_ON_APP -> "HRM_STATE_CLICKED_ON_APP"
                Property.HRM_STATE_CLICKED_ON_WIDGET -> "HRM_STATE_CLICKED_ON_WIDGET"
                Property.HRM_STATE_BEFORE_TIMEOUT -> "HRM_STATE_BEFORE_TIMEOUT"
                Property.IN_CASE_TONES -> "IN_CASE_TONES"
                Property.IN_CASE_TONE_VOLUME -> "IN_CASE_TONE_VOLUME"
                Property.IN_EAR_DETECTION -> "IN_EAR_DETECTION"
                Property.IRK -> "IRK"
                Property.IS_JUST_UPDATED -> "IS_JUST_UPDATED"
                Property.LAST_TIME_CONNECTED -> "LAST_TIME_CONNECTED"
                Property.LATITUDE -> "LATITUDE"
                Property.LISTENING_MODE -> "LISTENING_MODE"
                Property.LISTENING_MODE_CLICKED_ON_APP -> "LISTENING_MODE_CLICKED_ON_APP"
                Property.LISTENING_MODE_CLICKED_ON_WIDGET -> "LISTENING_MODE_CLICKED_ON_WIDGET"
                Property.LISTENING_MODE_ROTATION -> "LISTENING_MODE_ROTATION"
                Property.LONGITUDE -> "LONGITUDE"
                Property.LOW_BATTERY_NOTIFIED -> "LOW_BATTERY_NOTIFIED"
                Property.MICROPHONE_MODE -> "MICROPHONE_MODE"
                Property.NAME -> "NAME"
                Property.ONE_BUD_ANC_MODE -> "ONE_BUD_ANC_MODE"
                Property.PARTNER_BATTERY_IS_CHARGING -> "PARTNER_BATTERY_IS_CHARGING"
                Property.PARTNER_BATTERY_LEVEL -> "PARTNER_BATTERY_LEVEL"
                Property.PARTNER_CHARGE_STATE -> "PARTNER_CHARGE_STATE"
                Property.PARTNER_DEVICE -> "PARTNER_DEVICE"
                Property.PARTNER_MODE -> "PARTNER_MODE"
                Property.PRIMARY_VOLUME -> "PRIMARY_VOLUME"
                Property.PRODUCT_AUTH_TOKEN_LIST -> "PRODUCT_AUTH_TOKEN_LIST"
                Property.PRODUCT_ID -> "PRODUCT_ID"
                Property.PRODUCT_NAME -> "PRODUCT_NAME"
                Property.PROTOCOL -> "PROTOCOL"
                Property.SECONDARY_VOLUME -> "SECONDARY_VOLUME"
                Property.SEED -> "SEED"
                Property.SERIAL_NUMBER -> "SERIAL_NUMBER"
                Property.SERIAL_NUMBER_LEFT -> "SERIAL_NUMBER_LEFT"
                Property.SERIAL_NUMBER_RIGHT -> "SERIAL_NUMBER_RIGHT"
                Property.SHARING_CHANNEL -> "SHARING_CHANNEL"
                Property.SHARING_MODE -> "SHARING_MODE"
                Property.SHARING_NAME -> "SHARING_NAME"
                Property.SHARING_ROLE -> "SHARING_ROLE"
                Property.TONE_VOLUME -> "TONE_VOLUME"
                Property.TRANSFER_TIMESTAMP -> "TRANSFER_TIMESTAMP"
                Property.TRANSPORT_TYPE -> "TRANSPORT_TYPE"
                Property.UBID -> "UBID"
                Property.UNATTENDED_UPDATE_SCHEDULED -> "UNATTENDED_UPDATE_SCHEDULED"
                Property.UPDATE_STATUS -> "UPDATE_STATUS"
                Property.UPDATE_STATUS_CHECK -> "UPDATE_STATUS_CHECK"
            }

        }

        /**
         * Reverses propertyName. Matching is exact and case-sensitive: "GAPA" returns
         * Property.GAPA, while "gapa", an empty string or a name with trailing spaces all reach
         * the else branch and throw IllegalArgumentException.
         */
        @JvmStatic
        fun propertyFromName(value: String): Property {
            // Because a String when needs an else branch, the compiler cannot report a missing
            // name here. A constant added to propertyName but not here only fails at run time,
            // when a row with that name is read.
            return when (value) {
                "ACTIVE_SOURCE" -> Property.ACTIVE_SOURCE
                "AUTH_HASH" -> Property.AUTH_HASH
                "AUTHENTICATED" -> Property.AUTHENTICATED
                "AUTO_PLAY" -> Property.AUTO_PLAY
                "AUTO_ANSWER" -> Property.AUTO_ANSWER
                "BATTERY_CHARGING" -> Property.BATTERY_CHARGING
                "BATTERY_INFO_SHARING_MODE" -> Property.BATTERY_INFO_SHARING_MODE
                "BATTERY_LEVEL" -> Property.BATTERY_LEVEL
                "BEATS_IDENTIFICATION" -> Property.BEATS_IDENTIFICATION
                "BEATS_INFO" -> Property.BEATS_INFO
                "BUD_LOCATION_SECONDARY" -> Property.BUD_LOCATION_SECONDARY
                "BUD_LOCATION_PRIMARY" -> Property.BUD_LOCATION_PRIMARY
                "BUTTON_MODE" -> Property.BUTTON_MODE
                "BUTTON_MODE_CACHED" -> Property.BUTTON_MODE_CACHED
                "CAPABILITIES" -> Property.CAPABILITIES
                "CHARGE_STATE" -> Property.CHARGE_STATE
                "COLOR" -> Property.COLOR
                "CONNECTION_STATE" -> Property.CONNECTION_STATE
                "CREATION_TIMESTAMP" -> Property.CREATION_TIMESTAMP
                "CUE_SOUNDS" -> Property.CUE_SOUNDS
                "DEFAULT_TONE_VOLUME" -> Property.DEFAULT_TONE_VOLUME
                "DEFAULT_IN_CASE_TONE_VOLUME" -> Property.DEFAULT_IN_CASE_TONE_VOLUME
                "DEVICE_FUSE" -> Property.DEVICE_FUSE
                "DEV_FUSED" -> Property.DEV_FUSED
                "DISCONNECTION_TIME" -> Property.DISCONNECTION_TIME
                "END_CALL_CONTROL" -> Property.END_CALL_CONTROL
                "END_CALL_CONTROL_V2" -> Property.END_CALL_CONTROL_V2
                "EAR_CUSHION_INFO" -> Property.EAR_CUSHION_INFO
                "FEATURE_LIST" -> Property.FEATURE_LIST
                "FIRMWARE_PENDING_VERSION" -> Property.FIRMWARE_PENDING_VERSION
                "FIRMWARE_VERSION" -> Property.FIRMWARE_VERSION
                "FRIENDLY_VERSION_NAME" -> Property.FRIENDLY_VERSION_NAME
                "FIRMWARE_UPDATE_STATE" -> Property.FIRMWARE_UPDATE_STATE
                "FIRMWARE_UPDATE_TYPE" -> Property.FIRMWARE_UPDATE_TYPE
                "GAPA" -> Property.GAPA
                "HRM_STATE" -> Property.HRM_STATE
                "HRM_STATE_CLICKED_ON_APP" -> Property.HRM_STATE_CLICKED_ON_APP
                "HRM_STATE_CLICKED_ON_WIDGET" -> Property.HRM_STATE_CLICKED_ON_WIDGET
                "HRM_STATE_BEFORE_TIMEOUT" -> Property.HRM_STATE_BEFORE_TIMEOUT
                "IN_CASE_TONES" -> Property.IN_CASE_TONES
                "IN_CASE_TONE_VOLUME" -> Property.IN_CASE_TONE_VOLUME
                "IN_EAR_DETECTION" -> Property.IN_EAR_DETECTION
                "IRK" -> Property.IRK
                "IS_JUST_UPDATED" -> Property.IS_JUST_UPDATED
                "LAST_TIME_CONNECTED" -> Property.LAST_TIME_CONNECTED
                "LATITUDE" -> Property.LATITUDE
                "LISTENING_MODE" -> Property.LISTENING_MODE
                "LISTENING_MODE_CLICKED_ON_APP" -> Property.LISTENING_MODE_CLICKED_ON_APP
                "LISTENING_MODE_CLICKED_ON_WIDGET" -> Property.LISTENING_MODE_CLICKED_ON_WIDGET
                "LISTENING_MODE_ROTATION" -> Property.LISTENING_MODE_ROTATION
                "LONGITUDE" -> Property.LONGITUDE
                "LOW_BATTERY_NOTIFIED" -> Property.LOW_BATTERY_NOTIFIED
                "MICROPHONE_MODE" -> Property.MICROPHONE_MODE
                "NAME" -> Property.NAME
                "ONE_BUD_ANC_MODE" -> Property.ONE_BUD_ANC_MODE
                "PARTNER_BATTERY_IS_CHARGING" -> Property.PARTNER_BATTERY_IS_CHARGING
                "PARTNER_BATTERY_LEVEL" -> Property.PARTNER_BATTERY_LEVEL
                "PARTNER_CHARGE_STATE" -> Property.PARTNER_CHARGE_STATE
                "PARTNER_DEVICE" -> Property.PARTNER_DEVICE
                "PARTNER_MODE" -> Property.PARTNER_MODE
                "PRIMARY_VOLUME" -> Property.PRIMARY_VOLUME
                "PRODUCT_AUTH_TOKEN_LIST" -> Property.PRODUCT_AUTH_TOKEN_LIST
                "PRODUCT_ID" -> Property.PRODUCT_ID
                "PRODUCT_NAME" -> Property.PRODUCT_NAME
                "PROTOCOL" -> Property.PROTOCOL
                "SECONDARY_VOLUME" -> Property.SECONDARY_VOLUME
                "SEED" -> Property.SEED
                "SERIAL_NUMBER" -> Property.SERIAL_NUMBER
                "SERIAL_NUMBER_LEFT" -> Property.SERIAL_NUMBER_LEFT
                "SERIAL_NUMBER_RIGHT" -> Property.SERIAL_NUMBER_RIGHT
                "SHARING_CHANNEL" -> Property.SHARING_CHANNEL
                "SHARING_MODE" -> Property.SHARING_MODE
                "SHARING_NAME" -> Property.SHARING_NAME
                "SHARING_ROLE" -> Property.SHARING_ROLE
                "TONE_VOLUME" -> Property.TONE_VOLUME
                "TRANSFER_TIMESTAMP" -> Property.TRANSFER_TIMESTAMP
                "TRANSPORT_TYPE" -> Property.TRANSPORT_TYPE
                "UBID" -> Property.UBID
                "UNATTENDED_UPDATE_SCHEDULED" -> Property.UNATTENDED_UPDATE_SCHEDULED
                "UPDATE_STATUS" -> Property.UPDATE_STATUS
                "UPDATE_STATUS_CHECK" -> Property.UPDATE_STATUS_CHECK
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        /**
         * Inserts the property; if the insert is ignored (-1), updates the stored row instead,
         * unless its value is unchanged and no forced update was asked for.
         *
         * @return the inserted row id, the number of updated rows, 0 when nothing changed,
         * or -1 when no stored row was found.
         */
        @JvmStatic
        suspend fun updateProperty(
            repository: PropertyRepository2,
            property: BaseProperty,
            forceUpdate: Boolean?
        ): Int {
            // Opens a writable connection inside a transaction and tries the insert first. The
            // Long that insertAndReturnId returns is narrowed to Int, and -1 is the only value
            // treated as "already stored".
            val insertResult = performBlocking(repository.database, false, true) { connection ->
                repository.cache.insertAndReturnId(connection, property)
            }.toInt()
            // Only an ignored insert takes this path. Any other insert result is returned
            // unchanged at the end.
            if (insertResult == -1) {
                // first() suspends until the flow's first emission. That emission is the row
                // currently stored for this device address and property name, or null when there
                // is none. Later changes to the table are not waited for.
                val oldProperty = repository.observeProperty(property.deviceBtAddress, property.name)
                    .first()
                // Stays -1 when no stored row is found, so callers see the same value the ignored
                // insert produced.
                var updateResult = -1
                if (oldProperty != null) {

                    // Copies the stored row's id onto the incoming object before any write, so the
                    // value handed to source carries the id of the row that already exists. The
                    // caller's object is changed in place even when no write follows.
                    property.id = oldProperty.id
                    // A null forceUpdate counts as not forced. For example, with a stored "50" and
                    // a new "50", false or null gives 0 and writes nothing, while true writes
                    // again. A new "60" is always written.
                    if (property.stringValue == oldProperty.stringValue && forceUpdate != true) {
                        updateResult = 0
                    } else {
                        // Uses a second writable transaction of its own. Whatever source.handle
                        // returns becomes the method's result without any check.
                        updateResult = performBlocking(repository.database, false, true) { connection ->
                            repository.source.handle(connection, property)
                        }
                    }

                }
                // At this point the result is -1 (no stored row), 0 (unchanged value, skipped) or
                // the result of handle.
                return updateResult

            }
            // Reached only when the insert was not ignored, so the result is the new row id as an
            // Int.
            return insertResult

        }

        /**
         * Stores every property, each in its own transaction, and pairs its name with the result.
         */
        @JvmStatic
        suspend fun fetchPropertyValues(
            cacheRepository: PropertyRepository2,
            list: List<BaseProperty>
        ): List<Pair<Property, Int>> {
            // map handles the items one after another in list order. The result pairs therefore
            // line up index for index with the input, and an empty list returns an empty list
            // without touching the database. If one item throws, the loop stops there, and the
            // items before it have already finished in their own transactions.
            val entries = list.map { property ->
                Pair(
                    property.name,
                    performInTransactionSuspending(cacheRepository.database) {
                        // Passes false for forceUpdate, so an item whose value equals the stored
                        // one is paired with 0 instead of being written again.
                        updateProperty(cacheRepository, property, false)
                    },
                )
            }

            // Each pair holds the property's name constant and updateProperty's result: a row id,
            // an update result, 0 or -1.
            return entries
        }
    }

    /**
     * Observes all properties stored for the given device address.
     *
     * @param address The device address to observe properties for.
     * @return Flow of all properties observed for the given device address.
     */
    fun observeDeviceProperties(address: String): Flow<List<BaseProperty>> =
        createFlow(database, false, arrayOf("table_property_model")) { connection ->
            // The address selects which device's rows are read.
            connection.prepare("SELECT * FROM table_property_model WHERE bluetooth_address = ?").use { statement ->
                statement.bindText(1, address)
                // Column positions are looked up once, before any row is read.
                // getColumnIndexOrThrow throws if the table lacks the column, so a renamed column
                // fails on the first emission rather than returning empty values.
                val name = getColumnIndexOrThrow(statement, "name")
                val bluetoothAddress = getColumnIndexOrThrow(statement, "bluetooth_address")
                val value = getColumnIndexOrThrow(statement, "value")
                val id = getColumnIndexOrThrow(statement, "id")
                // A fresh list is built on every run of the query. Each emission is therefore a
                // complete, independent snapshot of the device's rows.
                val list = ArrayList<BaseProperty>()
                // step() moves to the next row and returns false once the rows run out. An address
                // with no stored rows gives an empty list rather than null.
                while (statement.step()) {
                    // The name text goes through propertyFromName, so a single row with an unknown
                    // name makes this emission throw instead of skipping that row. The value
                    // column is passed through as text, unparsed.
                    list.add(BaseProperty(propertyFromName(statement.getText(name)), statement.getText(bluetoothAddress),
                        statement.getText(value), statement.getLong(id)))
                }
                // The last expression of use becomes the emitted value. Room reruns this block
                // whenever table_property_model is invalidated, because that table is named in the
                // array passed to createFlow.
                list
            }
        }

    /**
     * Observes the stored value of one property for a single device.
     *
     * @param address The device address to observe properties for.
     * @param property The property to filter properties by.
     * @return Flow of the property matching the given property for a single device.
     */
    fun observeProperty(address: String, property: Property): Flow<BaseProperty?> =
        createFlow(
            database, false,
            arrayOf("table_property_model"),
            PropertyQuery2(0).apply {
                // The query object is given the device address and the property before it is
                // passed to createFlow. These two fields are all that differ between calls, and
                // updateProperty relies on them to find the stored row.
                value = address
                // this. is needed because the parameter named property would otherwise hide the
                // query object's field of the same name. The returned flow is cast to a nullable
                // BaseProperty so that a missing row can be emitted as null.
                this.property = property
            }
        ) as Flow<BaseProperty?>

}
