/*
 * Keeps device properties in a database table and passes commands to a connected device. Reads
 * wrap database query flows over table_property_model, map the rows and drop repeated results.
 * Writes either run an encoded query block or run one transaction per property through
 * PropertyRepository2. Device calls first read the connection field and return a fallback (-1 or
 * false) when it is null; otherwise they forward to the device, and some suspend until a callback
 * resumes them. Every lateinit field must be assigned before a method that reads it runs, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.PropertyType
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The database-backed reads and writes come first, followed by the connection fields and the
 * device commands that read them.
 */
class DevicePropertyRepository : PropertyRepository {

    /**
     * Supplies the raw db handle for the query flows, the observeDevice and observeProperty
     * helpers, the Room database for transactions, and the whole object handed to
     * PropertyRepository2.
     */
    lateinit var database: PropertyDatabase

    lateinit var tag: String

    /**
     * Holds the latest AudioSettings sent by sendAudioSettings until that call clears it half a
     * second later.
     */
    lateinit var audioSettingsState: MutableValueFlow

    /**
     * Emits the full property list again each time the query flow built over table_property_model
     * emits. Mapper variant 0 turns the rows into the list, and distinctValues keeps equal
     * consecutive lists from reaching collectors. getDeviceWithProperties searches this list, so
     * its elements must be DeviceWithProperties.
     */
    override fun observeProperties(): DataFlow {
        val db = database.db
        val tables = arrayOf("table_property_model")
        val block = PropertyListBlock(3)
        val queryFlow = createQueryFlow(db, false, tables, block)
        return buffered(distinctValues(flowFrom(QueryRowsMapper(queryFlow, null, 0))), -1)
    }

    /**
     * The state goes through PropertyType.encode with the property's type, the same encoding
     * updateProperty uses for stored values, so the query compares like with like. Block variant 5
     * carries both the property and the encoded state.
     */
    override fun queryPropertyState(property: Property, state: ConnectionState): DataFlow {
        val converted = PropertyType.encode(
            property.type,
            state
        )
        val db = database.db
        val tables = arrayOf("table_property_model")
        val block = PropertyQueryBlock(5)
        block.property = property
        block.value = converted
        val queryFlow = createQueryFlow(db, true, tables, block)
        return distinctValues(flowFrom(QueryRowsMapper(queryFlow, null, 1)))
    }

    /** The stored device with this address and its properties, or null while none is stored. */
    fun getDeviceWithProperties(id: String): Flow<DeviceWithProperties?> =
        observeProperties().map { devices -> (devices as List<*>).firstOrNull { (it as DeviceWithProperties).bluetoothAddress == id } as DeviceWithProperties? }

    /**
     * Suspends until the connected-state query first emits and returns that device's address, or
     * null when the emission holds no device.
     */
    override suspend fun fetchBluetoothAddress(): String? {
        val flow = queryPropertyState(
            Property.CONNECTION_STATE,
            ConnectionState.CONNECTED
        )
        val device = awaitFirst(flow) as DeviceWithProperties?
        return device?.bluetoothAddress
    }

    /**
     * Runs a single count query for the address. The result is read as a Number, so a count of 1
     * or more means stored, and 0 means not stored.
     */
    override fun hasDevice(id: String): Boolean {
        val db = database.db
        val block = AddressQueryBlock(1)
        block.id = id
        return (runQuery(db, true, false, block) as Number).toInt() > 0
    }

    /**
     * Locks on the repository, as removeDevice does. Removing an id that has no job leaves the map
     * unchanged.
     */
    override fun removeJob(id: String) {
        synchronized(this) {
            jobMap.remove(id)
        }
    }

    /**
     * Wraps database.observeDevice for this id in a cold flow. The id is also handed to block
     * variant 10.
     */
    override fun observeDeviceName(
        id: String
    ): ColdFlow {
        val queryFlow = database.observeDevice(id)
        return flowFrom(QueryFlowBlock(queryFlow, null, id, 10))
    }

    /**
     * The value is encoded with the property's type before it is written. The WriteMode picks the
     * query block: ReplaceWrite uses 7, UpdateWrite 6, InsertWrite 2, UpsertWrite 4, and any other
     * mode 1. For example, UpsertWrite with a volume runs block 4 carrying that property and its
     * encoded value. PropertyEntryMapper then maps each result, and it also holds the property.
     */
    override fun updateProperty(
        property: Property,
        value: Any?,
        action: WriteMode
    ): MappedFlow {
        val entity = PropertyType.encode(
            property.type,
            value
        )
        val db = database.db
        val tables = arrayOf("table_property_model")
        val block = when (action) {
            ReplaceWrite -> PropertyQueryBlock(7)
            UpdateWrite -> PropertyQueryBlock(6)
            InsertWrite -> PropertyQueryBlock(2)
            UpsertWrite -> PropertyQueryBlock(4)
            else -> PropertyQueryBlock(1)
        }
        block.property = property
        block.value = entity
        val updateFlow = createQueryFlow(db, true, tables, block)
        val sourceFlow = flowFrom(QueryFlowBlock(updateFlow, null, this, 9))
        val mapper = PropertyEntryMapper(0)
        mapper.property = property
        return mapFlow(sourceFlow, mapper)
    }

    lateinit var deviceStateSink: MutableEventFlow

    lateinit var deviceStateFlow: EventFlow

    lateinit var batterySink: MutableEventFlow

    lateinit var batteryFlow: EventFlow

    lateinit var settingsSink: MutableEventFlow

    lateinit var settingsFlow: EventFlow

    lateinit var eventSink: MutableEventFlow

    lateinit var eventFlow: EventFlow

    lateinit var commandChannel: MutableValueFlow

    lateinit var eventChannel: EventChannelFlow

    /**
     * Cold: nothing touches the database until the flow is collected, and then exactly one value
     * is emitted.
     */
    override fun saveProperties(properties: List<DeviceProperty>) = flow {
        emit(PropertyRepository2.fetchPropertyValues(database, properties))
    }

    /** A property is taken (ConnectedState2) once stored or already stored as it is; one neither inserted nor updated is DisconnectedState2. */
    override fun setProperties(properties: List<DeviceProperty>, forceUpdate: Boolean) = flow {
        // Each property gets its own transaction, and the emitted list keeps the input order. For
        // example, for [a, b] where b's update returns -1, the list is [(a, ConnectedState2), (b,
        // DisconnectedState2)].
        emit(properties.map { property ->
            val result = androidx.room.util.performInTransactionSuspending(database.database) {
                PropertyRepository2.updateProperty(database, property, forceUpdate)
            }
            Pair(property.name, if (result == -1) DisconnectedState2 else ConnectedState2)
        })
    }

    /**
     * Passes exactly one property, so single() on the emitted list always succeeds and yields that
     * property's state.
     */
    override fun updateDeviceProperty(property: DeviceProperty): Flow<CollectEvent> =
        setProperties(listOf(property), false).map { it.single().second as CollectEvent }

    /**
     * Maps the rows for this device and property through PropertyValueMapper, so collectors
     * receive the value rather than the rows.
     */
    override fun observeDeviceProperty(
        id: String,
        property: Property
    ): DataFlow {
        val queryFlow = database.observeProperty(
            id,
            property
        )
        val sourceFlow = flowFrom(QueryRowsMapper(queryFlow, null, 3))
        val mapper = PropertyValueMapper(0)
        return buffered(mapFlow(sourceFlow, mapper), -1)
    }

    /**
     * Every single-device command below reads this once. While it is null they return -1 or false
     * without touching a device.
     */
    var connection: DeviceHandle? = null

    var deviceAddress: String? = null

    /** The device connections SppConnector opened, by Bluetooth address, and the last one. */
    val connections = HashMap<String, BeatsDeviceHolder>()

    /**
     * removeDevice clears this only when it is the very instance removed from connections
     * (identity, not equality).
     */
    var activeConnection: BeatsDeviceHolder? = null

    /**
     * Forgets the connection registered for the device's address (and the active one when it is
     * that one), as BeatsRemoteService's disconnect_SPP ends; called with its continuation.
     */
    fun removeDevice(device: BluetoothDevice?, continuation: Continuation<Any?>): Any? {
        // Both changes happen under one lock, so no other block locked on this repository sees the
        // map entry gone while activeConnection still points to it. No key in connections is null,
        // so a null device removes nothing.
        synchronized(this) {
            val removed = connections.remove(device?.address)
            if (removed != null && activeConnection === removed) {
                activeConnection = null
            }
        }
        // Returns Unit at once and never suspends.
        return Unit
    }

    /**
     * Keeps jobs in insertion order. removeJob changes it under the repository lock.
     */
    var jobMap = LinkedHashMap<String, PropertyJob>()

    override suspend fun setDeviceProperty(
        property: DeviceProperty,
        deviceId: Int,
        value: Boolean?
    ): Any {
        // The guards run in order: an id of 0 gives WriteSkipped, a negative id WriteRejected, and
        // a true value WriteSucceeded without building a command. Only a positive id with a false
        // or null value reaches the command table.
        if (deviceId == 0) return WriteSkipped
        if (deviceId <= 0) return WriteRejected
        if (value == true) return WriteSucceeded
        val writers = PropertyWriters.registry
        // Read once, so every write block below gets the same handle even if the field changes
        // during this call.
        val current = connection
        // Each supported property is written through its own command; others get the no-op command.
        val command: PropertyCommand = when (property.name) {
            Property.NAME -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 9)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.LISTENING_MODE -> {
                val writeBlock = ModeWriteBlock(property, current, null, 0)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.LISTENING_MODE_ROTATION -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 12)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.IN_EAR_DETECTION -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 13)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.AUTO_PLAY -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 14)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.AUTO_ANSWER -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 15)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.TONE_VOLUME -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 16)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.AUTH_HASH -> {
                val writeBlock = ModeWriteBlock(current, property, null)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.CUE_SOUNDS -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 17)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.PARTNER_MODE -> {
                val writeBlock = PartnerWriteBlock(current, property, null)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.PRIMARY_VOLUME -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 0)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.SECONDARY_VOLUME -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 1)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.END_CALL_CONTROL -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 2)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.END_CALL_CONTROL_V2 -> {
                val writeBlock = PropertyWriteBlock(property, current, null, 3)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.BUTTON_MODE -> {
                val writeBlock = PropertyWriteBlock(property, current, null, 4)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.BUTTON_MODE_CACHED -> {
                val writeBlock = PropertyWriteBlock(property, current, null, 5)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.MICROPHONE_MODE -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 6)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.ONE_BUD_ANC_MODE -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 7)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.IN_CASE_TONES -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 8)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            Property.IN_CASE_TONE_VOLUME -> {
                val writeBlock = PropertyWriteBlock(current, property, null, 11)
                WriteCommand(writeBlock).apply { block = writeBlock }
            }
            else -> NoOpCommand.instance
        }
        // The command's result is cast without a check, so a result that is not a DeviceWrite
        // throws ClassCastException here. Once execute returns, the method reports WriteSucceeded.
        val write = command.result as DeviceWrite
        write.execute()
        return WriteSucceeded
    }

    override suspend fun sendAudioSettings(
        type: String,
        idleThreshold: Float,
        idleDelay: Float,
        postEventDelay: Float,
        speaker: Float
    ) {
        // Copies the four values into a new AudioSettings, so each call emits its own object.
        val settings = AudioSettings()
        settings.type = type
        settings.idleThreshold = idleThreshold
        settings.idleDelay = idleDelay
        settings.postEventDelay = postEventDelay
        settings.speaker = speaker
        // Publish the settings, then reset the state after 500 ms.
        audioSettingsState.emit(settings)
        waitMillis(500L)
        audioSettingsState.updateState(null, AudioSettingsCleared)
    }

    /**
     * Returns -1 when no connection is set; otherwise it returns whatever session id the device
     * reads back.
     */
    override suspend fun getSessionId(): Int {
        val current = connection ?: return -1
        return current.device.readSessionId()
    }

    /**
     * Fire and forget: true only means the request was handed to the device, not that an answer
     * came back.
     */
    override suspend fun requestInfo(): Boolean {
        val current = connection ?: return false
        current.device.retrieveInfoGet()
        return true
    }

    /**
     * refreshConnection calls this, so both return false while no connection is set.
     */
    override suspend fun refreshDeviceInfo(): Boolean {
        val current = connection ?: return false
        current.device.refreshInfo()
        return true
    }

    override suspend fun requestSync(): Boolean {
        val current = connection ?: return false
        current.device.sync()
        return true
    }

    /**
     * Suspends until ConnectionResultCallback resumes the continuation with the device's answer to
     * status request 0. If the device never calls back, the coroutine stays suspended.
     */
    override suspend fun isConnected(): Boolean {
        val current = connection ?: return false
        return suspendCoroutine<Boolean> { continuation ->
            val callback = ConnectionResultCallback(2)
            callback.continuation = continuation
            current.device.requestStatus(0, callback)
        }
    }

    /**
     * Like requestInfo, true means only that the request was sent.
     */
    override suspend fun requestSharingMode(): Boolean {
        val current = connection ?: return false
        current.device.getSharingMode()
        return true
    }

    /**
     * Same suspend-until-callback pattern as isConnected, but it asks for status 1 through a
     * StatusResultCallback.
     */
    override suspend fun isSecondaryConnected(): Boolean {
        val current = connection ?: return false
        return suspendCoroutine<Boolean> { continuation ->
            val callback = StatusResultCallback(2)
            callback.continuation = continuation
            current.device.requestStatus(1, callback)
        }
    }

    /**
     * True once the feature request is handed to the device, and false while no connection is set.
     */
    override suspend fun requestFeature(): Boolean {
        val current = connection ?: return false
        current.device.requestFeature()
        return true
    }

    /**
     * Asks the device for its GAPA certificate and returns the command's code (CertificateUseCase's
     * body reads 1 as success, 0 as failure, -2 as a missing capability); -1 without a connection.
     */
    suspend fun requestGapaCertificate(): Int {
        val current = connection ?: return -1
        return current.device.getConnectionState()
    }

    /**
     * Sends a product auth token's hash to the device with this address, over GATT as the v4
     * connector sends it (AuthTokenRenewUseCase); nothing without that device's connection.
     */
    suspend fun setProductAuthToken(address: String, hash: ByteArray) {
        // Looks the device up by address in connections instead of using the single connection
        // field. The hash is sent unchanged, and an unknown address returns without sending
        // anything.
        val current = connections[address] ?: return
        current.device.sendGattBytes(hash)
    }

    /** The connection refresh ConnectionRefreshCoroutine asks for: the device's info read again, as RefreshSppConnectionUseCase does. */
    suspend fun refreshConnection(): Boolean = refreshDeviceInfo()

    /**
     * Stops the device's seal setup (the client's setSealTest, which BeatsClient runs as its stop
     * seal setup) and returns its answer; false without a connection.
     */
    suspend fun stopSealSetup(): Boolean {
        val current = connection ?: return false
        return suspendCoroutine<Boolean> { continuation ->
            val callback = SealSetupAction(2)
            callback.continuation = continuation
            current.device.setSealTest(callback)
        }
    }

    /**
     * Sends a GAPA challenge with the Bluetooth address bytes to the connected device; false
     * without a connection, true once it is sent.
     */
    suspend fun sendChallenge(challenge: ByteArray?, address: ByteArray?): Boolean {
        val current = connection ?: return false
        current.device.sendChallenge(challenge, address)
        return true
    }

    /**
     * True once the reset command is handed to the device; the device's own result is not awaited.
     */
    override suspend fun resetDevice(): Boolean {
        val current = connection ?: return false
        current.device.reset()
        return true
    }

    /**
     * Suspends for status request 2 through a StatusResultCallback and returns the answer it
     * resumes with, or false at once while no connection is set.
     */
    override suspend fun isAncEnabled(): Boolean {
        val current = connection ?: return false
        return suspendCoroutine<Boolean> { continuation ->
            val callback = StatusResultCallback(11)
            callback.continuation = continuation
            current.device.requestStatus(2, callback)
        }
    }
}
