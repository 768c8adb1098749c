package unnamed

import kotlinx.coroutines.CoroutineScope

// Variant 0 and 1 notify the bridge's listener; any other variant publishes the flag to the card settings state.
class StateNotifyCoroutine : suspend (CoroutineScope) -> Unit {
    val variant: Int
    val target: Any
    val flag: Boolean
    val value: Int

    /**
     * Variant selects the listener method: 0 calls onStateChanged and 1 calls onStateApplied.
     */
    constructor(value: Int, variant: Int, bridge: BeatsDeviceBridge, flag: Boolean) {
        this.variant = variant
        this.target = bridge
        this.flag = flag
        this.value = value
    }

    /**
     * The variant is fixed at 2 so invoke takes the CardSettings branch. Value is unused there.
     */
    constructor(settings: CardSettings, flag: Boolean) {
        this.variant = 2
        this.target = settings
        this.flag = flag
        this.value = 0
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            // A null listener means nothing is notified.
            0 -> ((target as BeatsDeviceBridge).manager.listener as DeviceStateListener?)?.onStateChanged(flag, value)
            1 -> ((target as BeatsDeviceBridge).manager.listener as DeviceStateListener?)?.onStateApplied(flag, value)
            else -> (target as CardSettings).state.emit(flag)
        }
    }
}
