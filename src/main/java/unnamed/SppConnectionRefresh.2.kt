// A piece of SppConnectionRefresh.kt: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into SppConnectionRefresh after the line "handshakeState.connection = state" (stood at line 21)
    val listener = handshakeState.voiceAssistListener
    val scope = handshakeState.scope
    // Only one listening job runs at a time.
    listener.listenJob?.cancel(null)
    listener.listenJob = scope.launch { listener.listen(state, scope) }
