package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * This updates spp connection if it is connected and restarts the listener on it.
 */
suspend fun SppConnectionRefresh(handshakeState: BeatsDeviceBridge, cueSound: Boolean, volume: Int) {
    val state = handshakeState.connection
    // Without an SPP connection, nothing is requested, refreshed or listened to.
    if (state == null) {
        return
    }
    val address = handshakeState.address
    (FirstFlowUseCase().invoke(CueParam().also { it.bluetoothAddress = address; it.cueSound = cueSound; it.volume = volume }) as kotlinx.coroutines.flow.Flow<*>).first()
    (RefreshSppConnectionUseCase().executeWithParams(RefreshSppConnectionParams(handshakeState.address))).first()
    // The holder gets back the connection read before the two use cases ran, and the new listener
    // starts on that one.
    handshakeState.connection = state
    val listener = handshakeState.delegate
    val scope = handshakeState.scope
    // Only one listening job runs at a time.
    listener.job?.cancel(null)
    listener.job = scope.launch(block = UseCaseLambda(listener, state, scope, null, 10))
}

/** The block BeatsDeviceBridge.onAuthenticated launches (with the launch's completion). */
class SppConnectionRefresh(
    private val bridge: BeatsDeviceBridge,
    private val cueSound: Boolean,
    private val volume: Int,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = SppConnectionRefresh(bridge, cueSound, volume)
}
