package com.apple.vienna.v5.legacy

import android.content.Context
import android.util.Log
import com.apple.beats.BeatsBase
import com.apple.beats.BeatsClient
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.coreutil.model.data.PartnerDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.koin.core.context.GlobalContext
import unnamed.Completion
import unnamed.ConnectionState
import unnamed.DeviceInfoFetchCoroutine
import unnamed.HeartRateSensorListener
import unnamed.HeartRateStateCoroutine
import unnamed.PartnerModeUpdater
import unnamed.SASSModeListener
import unnamed.TransportType

/**
 * The v5 wrapper of a device: its stored properties (DeviceWithProperties) in front of the v4
 * device that carries its link. That is the device ConnectionManager2 has connected when the
 * addresses match (the fake controller's SingleDevice in demo mode), else a detached BeatsDevice
 * made from the stored identity (product, name, serials, firmware, colour, protocol, features,
 * battery). What the v5 code asks (address, connection, active
 * source, charge state, partner's battery level, heart-rate state and its state before a timeout,
 * product name, transport, scheduled update) is read from the properties; the rest of BeatsDeviceApi hands on to the v4 device.
 */
class BeatsDeviceLegacy private constructor(
    @get:JvmName("deviceWithPropertiesValue") @set:JvmName("deviceWithPropertiesValue")
    @Volatile var deviceWithProperties: DeviceWithProperties,
    val scope: CoroutineScope,
    private val device: BeatsDeviceApi,
) : BeatsDeviceApi by device {

    constructor(
        deviceWithProperties: DeviceWithProperties,
        scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        context: Context? = null,
        manager: Any? = null,
        connection: Any? = null,
    ) : this(deviceWithProperties, scope, v4Device(deviceWithProperties, context))

    /** The defaults constructor as the Java callers call it: each bit of mask set takes that argument's default (bit 1 the scope). */
    constructor(
        deviceWithProperties: DeviceWithProperties,
        scope: CoroutineScope?,
        context: Context?,
        manager: Any?,
        connection: Any?,
        mask: Int,
        marker: Any?,
    ) : this(
        deviceWithProperties,
        if (mask and 2 != 0 || scope == null) CoroutineScope(SupervisorJob() + Dispatchers.IO) else scope,
        if (mask and 4 != 0) null else context,
        manager,
        connection,
    )

    /** The properties as the callers that name the accessors call them. */
    fun getDeviceWithProperties(): DeviceWithProperties = deviceWithProperties

    fun setDeviceWithProperties(deviceWithProperties: DeviceWithProperties) {
        this.deviceWithProperties = deviceWithProperties
    }

    val tag: String = "vienna_" + BeatsDeviceLegacy::class.java.simpleName

    @JvmField
    var _partnerDevice: PartnerDevice? = null

    @JvmField
    var _heartRateSensorStateListener: HeartRateSensorListener? = null

    private var sassModeListener: SASSModeListener? = null

    override fun getBluetoothAddress(): String = deviceWithProperties.bluetoothAddress

    /** The stored connection state speaks first; with none stored, the v4 device's link. */
    override fun isConnected(): Boolean =
        deviceWithProperties.getValue<ConnectionState>(Property.CONNECTION_STATE)?.let { it == ConnectionState.CONNECTED } ?: device.isConnected()

    /** A device with no stored source state counts as active (as DeviceMapperViewModel reads it); states compare by ordinal. */
    override fun isActiveSource(): Boolean =
        deviceWithProperties.getValue<Enum<*>>(Property.ACTIVE_SOURCE, BeatsDevice.ActiveState.ACTIVE).ordinal == BeatsDevice.ActiveState.ACTIVE.ordinal

    override fun getChargeState(): Int = deviceWithProperties.getValue(Property.CHARGE_STATE, 0)

    /** The state is stored (HeartRateStateCoroutine kind 0); the properties hear it from the store. */
    override fun setChargeState(chargeState: Int) {
        storeState(chargeState, 0)
    }

    /** The stored level speaks first; with none stored, the v4 device's. */
    override fun getPartnerBatteryLevel(): Int = deviceWithProperties.getValue(Property.PARTNER_BATTERY_LEVEL) ?: device.partnerBatteryLevel

    /** The partner's level is stored (HeartRateStateCoroutine kind 3); the properties hear it from the store. */
    override fun setPartnerBatteryLevel(partnerBatteryLevel: Int) {
        storeState(partnerBatteryLevel, 3)
    }

    /** Runs HeartRateStateCoroutine's [kind] for [value] on this device's scope. */
    private fun storeState(value: Int, kind: Int) {
        scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { HeartRateStateCoroutine(value, kind, null, this@BeatsDeviceLegacy).invoke(this, it) } }
    }

    override fun getHrsState(): Int = deviceWithProperties.getValue(Property.HRM_STATE, 0)

    /** The state is written into the properties and stored, then the listener hears it (HeartRateStateCoroutine kind 1). */
    override fun setHrsState(hrsState: Int) {
        storeState(hrsState, 1)
    }

    override fun getHrsStateBeforeTimeout(): Int = deviceWithProperties.getValue(Property.HRM_STATE_BEFORE_TIMEOUT, 0)

    /** The state is written into the properties and stored (HeartRateStateCoroutine kind 2). */
    override fun setHrsStateBeforeTimeout(hrsStateBeforeTimeout: Int) {
        storeState(hrsStateBeforeTimeout, 2)
    }

    override fun getProductName(): String? = deviceWithProperties.getValue(Property.PRODUCT_NAME) ?: device.productName

    override fun containsFeature(feature: BeatsDevice.Feature): Boolean = deviceWithProperties.containsFeature(feature)

    override fun isUnattendedUpdateScheduled(): Boolean = deviceWithProperties.getValue(Property.UNATTENDED_UPDATE_SCHEDULED, false)

    fun clearUnattendedUpdateScheduled() {
        deviceWithProperties.updateProperty(Property.UNATTENDED_UPDATE_SCHEDULED, false)
    }

    fun getTransportType(): TransportType? = deviceWithProperties.getValue(Property.TRANSPORT_TYPE)

    override fun setHeartRateSensorStateListener(heartRateSensorListener: HeartRateSensorListener?) {
        _heartRateSensorStateListener = heartRateSensorListener
        device.setHeartRateSensorStateListener(heartRateSensorListener)
    }

    override fun unsetHeartRateSensorStateListener() {
        _heartRateSensorStateListener = null
        device.unsetHeartRateSensorStateListener()
    }

    /** The mode is stored through SetPartnerModeUseCase (PartnerModeUpdater); the completion hears whether it was stored. */
    override fun setPartnerMode(partnerMode: BeatsClient.TwsMode, callback: Completion) {
        scope.launch { PartnerModeUpdater(this@BeatsDeviceLegacy, partnerMode, callback).run() }
    }

    /** The mode is stored through SetPartnerModeUseCase (DeviceInfoFetchCoroutine), with no one to tell. */
    override fun setPartnerMode(partnerMode: BeatsClient.TwsMode) {
        scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { DeviceInfoFetchCoroutine(this@BeatsDeviceLegacy, partnerMode, null).invoke(this, it) } }
    }

    fun getSASSModeListener(): SASSModeListener? = sassModeListener

    override fun setSASSModeListener(listener: SASSModeListener?) {
        sassModeListener = listener
        device.setSASSModeListener(listener)
    }

    companion object {
        /** What a failed device request leaves: a log line under the device's tag; Unit, the result of the handler that calls it. */
        @JvmStatic
        fun handleFailure(device: BeatsDeviceLegacy, throwable: Throwable): Any {
            Log.e(device.tag, "request failed for " + device.bluetoothAddress, throwable)
            return Unit
        }

        private fun v4Device(properties: DeviceWithProperties, context: Context?): BeatsDeviceApi {
            val appContext = context ?: GlobalContext.getOrNull()?.getOrNull<Context>()
            val active = appContext?.let { (ConnectionManager.getInstance(it) as? ConnectionManager2)?.activeDevice }
            if (active != null && active.bluetoothAddress == properties.bluetoothAddress) return active
            val firmwareVersion = properties.getValue<String>(Property.FIRMWARE_VERSION)
            val detached = BeatsDevice(
                properties.getValue(Property.PRODUCT_ID, 0), properties.getValue<String>(Property.NAME), properties.bluetoothAddress,
                properties.getValue<String>(Property.SERIAL_NUMBER), properties.getValue<String>(Property.SERIAL_NUMBER_LEFT),
                properties.getValue<String>(Property.SERIAL_NUMBER_RIGHT), firmwareVersion,
                properties.getValue(Property.FRIENDLY_VERSION_NAME, firmwareVersion ?: ""), properties.getValue(Property.COLOR, -1),
                properties.getValue<BeatsBase.AdapterType>(Property.PROTOCOL), ArrayList(properties.getValue<List<*>>(Property.FEATURE_LIST) ?: emptyList<Any>()), ArrayList<Any>()
            )
            properties.getValue<String>(Property.PRODUCT_NAME)?.let { detached.setProductName(it) }
            properties.getValue<Int>(Property.BATTERY_LEVEL)?.let { detached.setBatteryLevel(it) }
            properties.getValue<Boolean>(Property.BATTERY_CHARGING)?.let { detached.setIsBatteryCharging(it) }
            return detached
        }
    }
}
