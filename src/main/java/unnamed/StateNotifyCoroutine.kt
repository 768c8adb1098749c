package unnamed

import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v4.application.managers.DeviceEventHandler

// Variant 0 and 1 notify the bridge's listener; any other variant publishes the flag to the card settings state.
class StateNotifyCoroutine : suspend (CoroutineScope) -> Unit {
    val variant: Int
    val target: Any
    val flag: Boolean
    val value: Int

    /**
     * Variant selects the listener method: 0 calls onBatteryLevelChanged and 1 calls onSecondaryBatteryLevelChanged.
     */
    constructor(value: Int, variant: Int, bridge: BeatsDeviceBridge, flag: Boolean) {
        this.variant = variant
        this.target = bridge
        this.flag = flag
        this.value = value
    }

    /** The form BeatsDeviceBridge (onSecondaryBatteryLevelChanged, variant 1) and FirmwareUpdateCoroutine.runBridge (variant 0) launch, with the launch's completion. */
    constructor(value: Int, variant: Int, bridge: BeatsDeviceBridge, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, flag: Boolean) : this(value, variant, bridge, flag)


    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            // A null listener means nothing is notified.
            0 -> ((target as BeatsDeviceBridge).delegate.manager as DeviceEventHandler?)?.onBatteryLevelChanged(flag, value)
            1 -> ((target as BeatsDeviceBridge).delegate.manager as DeviceEventHandler?)?.onSecondaryBatteryLevelChanged(flag, value)
        }
    }
}
