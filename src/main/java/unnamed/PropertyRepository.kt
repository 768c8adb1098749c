package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.flow.Flow

/**
 * The device property store the v5 use cases get from Koin (DevicePropertyRepository implements
 * it): the members DevicePropertyRepository overrides and its callers call.
 */
interface PropertyRepository {
    fun observeProperties(): DataFlow

    fun queryPropertyState(property: Property, state: ConnectionState): DataFlow

    suspend fun fetchBluetoothAddress(): String?

    fun hasDevice(id: String): Boolean

    fun removeJob(id: String)

    fun observeDeviceName(id: String): ColdFlow

    /** The devices whose property compares with value as action says; by default, equals it. */
    fun updateProperty(property: Property, value: Any?, action: WriteMode = MatchWrite): MappedFlow

    /** Stores each property and pairs its name with the store's result. */
    fun saveProperties(properties: List<DeviceProperty>): Flow<List<Pair<Property, Int>>>

    /** Stores each property (also when its stored value is the same, with forceUpdate) and pairs its name with how the write ended. */
    fun setProperties(properties: List<DeviceProperty>, forceUpdate: Boolean): Flow<List<Pair<*, *>>>

    /** Stores one property and emits how the write ended (ConnectedState2 taken, DisconnectedState2 not). */
    fun updateDeviceProperty(property: DeviceProperty): Flow<CollectEvent>

    /** Stores one property as the use cases' bodies call it: the store's answer, as updateDeviceProperty gives it. */
    fun saveProperty(property: DeviceProperty): Flow<CollectEvent> = updateDeviceProperty(property)

    /** The one-property write the heart-rate reset calls (HrmStateResetCoroutine): stored as saveProperty stores it. */
    fun setDeviceProperty(property: DeviceProperty): Flow<CollectEvent> = saveProperty(property)

    /** The one-property write DevicePropertyUpdater's kinds call: stored as saveProperty stores it. */
    fun updateProperty(property: DeviceProperty): Flow<CollectEvent> = saveProperty(property)

    /** The listening-mode use case's write of its click flags (setDeviceProperties and update): stored as setProperties stores them, unforced. */
    fun setDeviceProperties(properties: List<DeviceProperty>): Flow<List<Pair<*, *>>> = setProperties(properties, false)

    fun update(properties: List<DeviceProperty>): Flow<List<Pair<*, *>>> = setDeviceProperties(properties)

    fun observeDeviceProperty(id: String, property: Property): DataFlow

    suspend fun setDeviceProperty(property: DeviceProperty, deviceId: Int, value: Boolean?): Any

    suspend fun sendAudioSettings(type: String, idleThreshold: Float, idleDelay: Float, postEventDelay: Float, speaker: Float)

    suspend fun getSessionId(): Int

    suspend fun requestInfo(): Boolean

    suspend fun refreshDeviceInfo(): Boolean

    suspend fun requestSync(): Boolean

    suspend fun isConnected(): Boolean

    suspend fun requestSharingMode(): Boolean

    suspend fun isSecondaryConnected(): Boolean

    suspend fun requestFeature(): Boolean

    suspend fun resetDevice(): Boolean

    suspend fun isAncEnabled(): Boolean
}
