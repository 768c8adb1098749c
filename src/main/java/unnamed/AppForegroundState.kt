package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** Whether the app is in the foreground, and the class name of its top screen. */
object AppForegroundState {
    @JvmField
    @Volatile
    var isForeground: Boolean = false

    @JvmField
    val foregroundFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)

    @JvmField
    @Volatile
    var topActivityName: String? = null

    /** isForeground, as DeviceConnector asks it under this object's lock. */
    fun isActive(): Boolean = isForeground
}
