/*
 * Schedules on the session's scheduler with the delay as the first argument when reverse is true,
 * otherwise as the second, with the other argument set to zero.
 */
package unnamed

class ToggleDelayCoroutine(
    private val reverse: Boolean,
    private val session: DeviceSession,
    private val delayMillis: Long,
) {
    suspend fun run() {
        val scheduler = session.scheduler
        when (reverse) {
            true -> scheduler.schedule(delayMillis, 0L)
            false -> scheduler.schedule(0L, delayMillis)
        }
    }
}
