/*
 * Registers an observer on the lifecycle that gets start and cancel events derived from the target
 * state, plus the scope, block and a lock. It then suspends until that observer resumes the
 * continuation. Whether this ends normally or by cancellation, the finally block cancels any job
 * the observer stored and removes the observer.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class LifecycleLaunchCoroutine(
    val lifecycle: ObservableLifecycle,
    val state: LifecycleState,
    val scope: LaunchScope,
    val block: SuspendBlock,
) {
    suspend fun invoke() {
        // A destroyed lifecycle returns at once without registering anything.
        if (lifecycle.currentState == LifecycleState.DESTROYED) return

        // These refs live outside the suspension so the finally block can reach the job and
        // observer filled in during it.
        val jobRef = Ref(0)
        val observerRef = Ref(0)
        try {
            // Suspends until the registered observer resumes the continuation.
            suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                val continuation = PendingContinuation(1, ContinuationUtils.intercepted(completion))
                continuation.initCancellability()
                val startEvent = StateFlags.eventUpTo(state)
                val cancelEvent = StateFlags.eventDownFrom(state)
                val mutex = SerialLock()
                val observer = ResourceScope().also {
                    it.startEvent = startEvent
                    it.jobRef = jobRef
                    it.scope = scope
                    it.cancelEvent = cancelEvent
                    it.continuation = continuation
                    it.mutex = mutex
                    it.block = block
                }
                observerRef.value = observer
                lifecycle.addObserver(observer)
                continuation.getResult()
            }
        } finally {
            val job = jobRef.value as LaunchedJob?
            job?.cancel(null)
            val observer = observerRef.value as DisconnectOp?
            if (observer != null) lifecycle.removeObserver(observer)
        }
    }
}
