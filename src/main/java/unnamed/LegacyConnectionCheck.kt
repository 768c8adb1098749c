/*
 * Applies a sharing-channel update for a bridge, then runs ConnectionTask on Dispatchers.Main only
 * when the bridge's connection reports legacy. LegacyConnectionCheck wraps this as a suspend
 * block.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * first() suspends until the updater's flow emits once and then cancels it. If the flow completes
 * without emitting, first() throws and the legacy check is skipped.
 */
private suspend fun CoroutineScope.legacyConnectionCheck(
    bridge: BeatsDeviceBridge,
    firstValue: Int,
    secondValue: Int
) {
    (kotlinx.coroutines.flow.flow<Any?>(DevicePropertyUpdater(UpdateSharingChannelUseCase(), ConnectionParam().apply {
        this.bluetoothAddress = bridge.address
        this.agentChannel = firstValue
        this.partnerChannel = secondValue
    }, null, 25))).first()
    val g = bridge.connection
    // A null connection counts as not legacy.
    if (g?.isLegacy() == true) {
        withContext(
            Dispatchers.Main,
            ConnectionTask(bridge, firstValue, secondValue, null, 7)
        )
    }
}

/** The block BeatsDeviceBridge.onSharingChannelChanged launches (with the launch's completion). */
class LegacyConnectionCheck(
    private val firstValue: Int,
    private val bridge: BeatsDeviceBridge,
    completion: kotlin.coroutines.Continuation<*>?,
    private val secondValue: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.legacyConnectionCheck(bridge, firstValue, secondValue)
}
