package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.launchedTaskCoroutine(
    coordinator: aq0,
    request: r75,
    dispatcher: s30,
    timeoutMs: Long
) {
    val mutex = coordinator.z
    var cancelException: CancellationException? = null
    val job = va5.d0(coroutineContext)
    try {
        // C is set before the work is scheduled and always cleared in finally.
        coordinator.C = true
        coordinator.v.f(a13.Default, yp0(request, coordinator, dispatcher, timeoutMs, job, null))
        mutex.E()
    } catch (e: CancellationException) {
        // Keep the cause so finally can pass it to mutex.u; rethrowing keeps the coroutine
        // cancelled.
        cancelException = e
        throw e
    } finally {
        // Always reset the flags and hand the cancellation cause (if any) to the pending work
        coordinator.C = false
        mutex.u(cancelException)
        coordinator.A = false
    }
}
