/*
 * Collects a chain of DelegatingFlow links in a resumable way. Each link runs its transform
 * against a SafeCollector built around its upstream, releases that wrapper, then continues with
 * the upstream if it is another DelegatingFlow. A DelegatingFlowContinuation frame carries the
 * current link, its wrapper and the step label between suspensions. emit simply passes values on
 * to upstream.
 */
package unnamed

import kotlin.coroutines.Continuation
import java.util.Objects
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics

/**
 * A collector that forwards emitted values to [upstream]. When collected it runs [transform]
 * against a safe wrapper of [upstream], then continues with [upstream] if that is itself a [DelegatingFlow].
 */
class DelegatingFlow(
    @JvmField var upstream: FlowCollector? = null,
    @JvmField var transform: Function2? = null
) : FlowCollector {

    /**
     * To resume, the caller passes back the frame with the Int.MIN_VALUE bit set in its label.
     * That bit is cleared here and the remaining value selects the step, while any other
     * continuation gets a new frame at label 0.
     */
    fun collect(continuation: BaseContinuation?): Any? {
        // Reuse the continuation when resuming, otherwise start a new frame
        val frame: DelegatingFlowContinuation
        if (continuation is DelegatingFlowContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label = frame.label - Int.MIN_VALUE
        } else {
            frame = DelegatingFlowContinuation(this, continuation)
        }
        val result = frame.result
        val flow: DelegatingFlow?
        val safeCollector: BaseContinuation?
        when (frame.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // Objects.requireNonNull throws if the frame has no context.
                val collector = SafeCollector(upstream, Objects.requireNonNull(frame.context))
                val transformed: Any?
                try {
                    val transform = this.transform
                    // Link and wrapper are saved in the frame before the call, so a resume at
                    // label 1 can release the same wrapper.
                    frame.flow = this
                    frame.collector = collector
                    frame.label = 1
                    transformed = transform!!.invoke(collector, frame)
                } catch (e: Throwable) {
                    // The wrapper is released on this error path too, so it is released whether
                    // the transform succeeds or throws.
                    collector.release()
                    throw e
                }
                if (transformed === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                flow = this
                safeCollector = collector
            }
            // Resumed after the transform suspended; a failed result still releases the wrapper
            // before rethrowing.
            1 -> {
                safeCollector = frame.collector
                flow = frame.flow
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    safeCollector!!.release()
                    throw e
                }
            }
            // Resumed after the upstream link's collect suspended, so nothing is left to do.
            2 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            else -> {
                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The wrapper is released before moving upstream. If the upstream is not a DelegatingFlow,
        // the chain stops here without collecting it.
        safeCollector!!.release()
        val next = flow!!.upstream
        if (next is DelegatingFlow) {
            // The saved link and wrapper are cleared and the label set to 2 before the same frame
            // is passed on, so a later resume finishes in the label 2 branch.
            frame.flow = null
            frame.collector = null
            frame.label = 2
            if (next.collect(frame) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * A null upstream makes the !! operator throw a NullPointerException.
     */
    override fun emit(value: Any?, continuation: Continuation?): Any? {
        return upstream!!.emit(value, continuation)
    }
}
