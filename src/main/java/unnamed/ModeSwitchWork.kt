/*
 * Runs as a coroutine body that packs the mode-switch arguments into a MultiSelectParam. It then
 * runs EarCushionSyncAction as a flow with a new EarCushionManager and suspends until that flow's
 * first value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ModeSwitchWork(
    val address: String,
    val refreshAnalytics: Boolean,
    val mode: Int,
    val isSpatialAudioUpdate: Boolean,
    val retryCount: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form DeviceConnectionHandler.onAccessoryStatus launches (with the launch's completion). */
    constructor(address: String, refreshAnalytics: Boolean, mode: Int, isSpatialAudioUpdate: Boolean, retryCount: Int, completion: kotlin.coroutines.Continuation<*>?) :
        this(address, refreshAnalytics, mode, isSpatialAudioUpdate, retryCount)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(coroutineScope: CoroutineScope) {
        val manager = EarCushionManager()
        // Booleans become 1 or 0 in a fixed order, so (true, mode 3, false, retry 2) gives [1, 3,
        // 0, 2].
        val param = MultiSelectParam(
            address,
            arrayOf(
                if (refreshAnalytics) 1 else 0,
                mode,
                if (isSpatialAudioUpdate) 1 else 0,
                retryCount,
            )
        )
        (
            kotlinx.coroutines.flow.flow(
                EarCushionSyncAction(
                    param,
                    manager,
                )
            )
        ).first()
    }
}
