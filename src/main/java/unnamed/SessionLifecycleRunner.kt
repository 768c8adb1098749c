package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/** Emits the sharing commands for the given number of subscribers. */
suspend fun FlowCollector<SharingCommand>.sessionLifecycleRunner(sessionCount: Int) {
    if (sessionCount > 0) {
        emit(SharingCommand.START)
        return
    }

    /* no subscribers: stop, then reset the replay cache once the second delay has passed */
    delay(0L)

    emit(SharingCommand.STOP)

    // With Long.MAX_VALUE milliseconds, the reset below is in practice never reached while this
    // call keeps running.
    delay(Long.MAX_VALUE)

    emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
}
