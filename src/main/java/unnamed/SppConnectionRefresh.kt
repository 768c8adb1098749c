package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * This updates spp connection if it is connected and restarts the listener on it.
 */
suspend fun SppConnectionRefresh(handshakeState: SppConnectionHolder, cueSound: Boolean, volume: Int) {
    val state = handshakeState.sppConnection
    // Without an SPP connection, nothing is requested, refreshed or listened to.
    if (state == null) {
        return
    }
    val address = handshakeState.bluetoothAddress
    (ListenToVoiceAssistUseCase().executeWithParams(VoiceAssistRequestParams(address, cueSound, volume))).first()
    (RefreshSppConnectionUseCase().executeWithParams(RefreshSppConnectionParams(handshakeState.bluetoothAddress))).first()
    // The holder gets back the connection read before the two use cases ran, and the new listener
    // starts on that one.
    handshakeState.sppConnection = state
    val listener = handshakeState.voiceAssistListener
    val scope = handshakeState.scope
    // Only one listening job runs at a time.
    listener.listenJob?.cancel(null)
    listener.listenJob = scope.launch { listener.listen(state, scope) }
}
