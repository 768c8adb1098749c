/*
 * Fetches the first listening-mode value observed for deviceId.
 */
package unnamed

import kotlinx.coroutines.flow.first

class DelayedConnectCoroutine(
    val deviceId: Int,
) {
    suspend fun invokeSuspend() {
        val flow = ListeningModeUseCase().observeMode(ModeRequest(deviceId, true))
        flow.first()
    }
}
