/*
 * Collects the upstream flow into a CommandRequest whose request type depends on kind, and
 * forwards the values to the downstream collector given to call. call runs a fresh copy built by
 * create, which stores the collector in result. invokeSuspend has a single suspension point: mode
 * 0 starts collectInto and mode 1 only checks the outcome after resuming.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics

public class FlowStageRunner : SuspendBlock, BinaryBlock {
    public val flow: UpstreamFlow
    /**
     * kind is fixed per instance and selects the request type in invokeSuspend.
     */
    public val kind: Int
    /**
     * 0 means collection has not started and 1 means collection is in progress or has finished.
     * Any other value throws.
     */
    public var mode: Int = 0
    /**
     * This holds the downstream collector until collection starts, and is cleared right after
     * that.
     */
    public var result: Any? = null

    public constructor(an: UpstreamFlow,
        continuation: Continuation<Any?>?,
        i1: Int) : super(2, continuation) {
        this.kind = i1
        this.flow = an
    }

    override fun call(p1: Any?, p2: Any?): Any? {
        val collector = p1 as ValueSink?
        return (create((p2 as Continuation<Any?>?), collector) as FlowStageRunner).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        // any kind other than 0, 1 or 2 is copied as kind 3
        val copyKind: Int = when (this.kind) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 3
        }
        val op: FlowStageRunner =
            FlowStageRunner(this.flow,
                continuation,
                copyKind)
        op.result = value
        return op
    }

    override fun invokeSuspend(result: Any?): Any? {
        var done: Any? = Unit
        val coroutine_SUSPENDED: Any =
            SuspendSignal.COROUTINE_SUSPENDED
        when (this.mode) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val collector = this.result as ValueSink?
                val requestType: Int = when (this.kind) {
                    0 -> 2
                    1 -> 3
                    2 -> 5
                    else -> 7
                }
                val request = CommandRequest(requestType).also {
                    it.downstream = collector
                }
                // Once the request holds the collector, the runner drops its own reference for the
                // rest of the collection.
                this.result = null
                this.mode = 1
                if (this.flow.collectInto(request, this) === coroutine_SUSPENDED) {
                    done = coroutine_SUSPENDED
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
            }
            else -> {
                Intrinsics.throwJavaNpe("call to 'resume' before 'invoke' with coroutine")
                done = null
            }
        }
        // The result is Unit on completion or the suspension marker if collectInto suspended.
        return done
    }
}
