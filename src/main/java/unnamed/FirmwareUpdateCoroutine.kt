/*
 * Holds two device routines. runBridge sends a battery status through DeviceUseCase, waits for its
 * first result and then runs the state notification on the main dispatcher. clearJustUpdated looks
 * up the stored just-updated flag by Bluetooth address and, if it is set, clears it and resets the
 * firmware update type to NONE. When an instance is used as a suspend block, the secondary
 * constructor supplies level, bridge and charging, and invoke passes them to runBridge.
 * runBridgeInBackground runs the same steps on the IO dispatcher.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v4.application.managers.DeviceEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Сопрограммы устройства: передача параметров через [DeviceUseCase] и сброс признака
 * недавнего обновления прошивки.
 */
class FirmwareUpdateCoroutine() : suspend (CoroutineScope) -> Unit {
    private var level = 0
    private var kind = 0
    private var bridge: BeatsDeviceBridge? = null
    private var charging = false

    /**
     * The block form BeatsDeviceBridge.onBatteryLevelChanged launches (kind 1: runBridge; runBridge
     * finishes on the main dispatcher with StateNotifyCoroutine variant 0, the v4 handler's battery).
     */
    constructor(level: Int, kind: Int, bridge: BeatsDeviceBridge, completion: Continuation<*>?, charging: Boolean) : this() {
        this.level = level
        this.kind = kind
        this.bridge = bridge
        this.charging = charging
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // bridge is set only by the secondary constructor, so an instance made with the
        // no-argument constructor throws here.
        runBridge(bridge!!, level, charging)
    }

    suspend fun runBridge(
        initial: BeatsDeviceBridge,
        minLevel: Int,
        charging: Boolean,
    ) {
        val case = DeviceUseCase()
        val name = initial.deviceName
        // first() suspends until the status flow emits once, so the notification below always
        // follows the status request.
        val result = flow(BatteryStatusCoroutine(case, BatteryState2(name, minLevel, charging), null)).first()
        Objects.toString(result)
        // minLevel and charging are passed on unchanged to the notification step, which runs on
        // the main thread.
        withContext(Dispatchers.Main, StateNotifyCoroutine(minLevel, 0, initial, null, charging))
    }

    suspend fun runBridgeInBackground(
        initial: BeatsDeviceBridge,
        minLevel: Int,
        charging: Boolean,
    ) {
        withContext(Dispatchers.IO) { runBridge(initial, minLevel, charging) }
    }

    /** Возвращает true, если устройство было только что обновлено, и сбрасывает этот признак. */
    suspend fun clearJustUpdated(legacy: BeatsDeviceLegacy): Boolean {
        legacy.getDeviceWithProperties().getValue(Property.IS_JUST_UPDATED, false)
        // A missing record counts the same as an unset flag, and both return false without writing
        // anything.
        val properties =
            GetDeviceWithPropertiesUseCase().executeWithParams(DeviceIdParams(legacy.getBluetoothAddress()))
                as DeviceWithProperties?
        val justUpdated = properties != null && properties.getValue(Property.IS_JUST_UPDATED, false)
        if (!justUpdated) {
            return false
        }
        // The flag is cleared before the type is reset, and each first() waits for its write to
        // emit before the next step starts.
        val justUpdatedUseCase = UpdateIsJustUpdatedUseCase()
        val justUpdatedParams = IsJustUpdatedParams(legacy.getBluetoothAddress(), false)
        flow<Any?>(DevicePropertyUpdater(justUpdatedUseCase, justUpdatedParams, null, 18)).first()

        val updateTypeUseCase = UpdateFirmwareUpdateTypeUseCase()
        val updateTypeParams = FirmwareUpdateTypeParams(legacy.getBluetoothAddress(), FirmwareUpdateType.NONE)
        flow<Any?>(DevicePropertyUpdater(updateTypeUseCase, updateTypeParams, null, 14)).first()

        // Also sets NONE on the legacy device's own property set, so it matches the stored type.
        legacy.getDeviceWithProperties().updateProperty(Property.FIRMWARE_UPDATE_TYPE, FirmwareUpdateType.NONE)
        // This is always true here, because a false flag returned earlier.
        return justUpdated
    }
}
