/*
 * Implements collect for several flow operators chosen by stateIndex. function and input hold the
 * parts each operator needs. Indices 0 and 1 subscribe to a SharedSource, 2 runs a block on a
 * scoped collector and then collects the flow in input, 3 re-collects the upstream while a
 * predicate allows it, and 4, 5 and the default wrap the collector or combine an array of flows.
 * Only cases 2 and 3 keep resume state, in a CollectFrame or a RetryFrame. The other cases pass
 * the caller's frame straight through. Each case returns the suspension marker when its inner call
 * suspends, and otherwise returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics

/**
 * This is fixed at construction and selects the operator branch in collect.
 */
public class SuspendDispatchAdapter(public val stateIndex: Int) : DeferredResult {
    /**
     * This is the tag string in cases 0 and 1, the next DeferredResult in 2, the RetryPredicate in
     * 3, the transform in 4 and the default case, and the Accumulator in 5.
     */
    public var input: Any? = null
    /**
     * This is the SharedSource, the block, the UpstreamFlow, the channel source, the
     * DeferredResult or the flow array, depending on stateIndex.
     */
    public var function: Any? = null

    override fun collect(
        collector: ValueSink?,
        frame: Continuation<Any?>?,
    ): Any? {
        val done: Any? = Unit
        when (this.stateIndex) {
            0 -> {
                val source = this.function as SharedSource
                val tag = this.input as String?
                val outcome = source.subscribe(ChannelSendAction(2).also {
                    it.downstream = collector
                    it.tag = tag
                }, frame)
                return if (outcome === SuspendSignal.COROUTINE_SUSPENDED) outcome else done
            }
            1 -> {
                val source = this.function as SharedSource
                val tag = this.input as String?
                val outcome = source.subscribe(ChannelSendAction(3).also {
                    it.downstream = collector
                    it.tag = tag
                }, frame)
                return if (outcome === SuspendSignal.COROUTINE_SUSPENDED) outcome else done
            }
            2 -> {
                // reuse the caller's frame only when it is this coroutine's own frame being resumed
                val frameState: CollectFrame =
                    if (frame is CollectFrame && (frame.label and Int.MIN_VALUE) != 0) {
                        // Clearing the high bit restores the real label. For example,
                        // Int.MIN_VALUE + 1 becomes 1.
                        frame.label = frame.label - Int.MIN_VALUE
                        frame
                    } else {
                        CollectFrame(this, frame)
                    }
                val pending = frameState.result
                val suspended = SuspendSignal.COROUTINE_SUSPENDED
                var sink: ValueSink? = collector
                val scoped: ContextCollector
                val owner: SuspendDispatchAdapter
                when (frameState.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(pending)
                        val context = frameState.context
                        // The scoped collector wraps the sink with the frame's context and must be
                        // released on every path.
                        val created = ScopedCollector(sink, context)
                        val outcome = try {
                            val block = this.function as BinaryBlock
                            // These are saved before the block call, so a suspension resumes in
                            // label 1 with the same owner, sink and scope.
                            frameState.owner = this
                            frameState.collector = sink
                            frameState.scope = created
                            frameState.label = 1
                            block.call(created, frameState)
                        } catch (exception: Throwable) {
                            // On failure, the scoped collector is released before the exception
                            // propagates.
                            created.release()
                            throw exception
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                        owner = this
                        scoped = created
                    }
                    // Resumed after the block suspended. A failed result releases the scoped
                    // collector before rethrowing.
                    1 -> {
                        scoped = frameState.scope
                        sink = frameState.collector
                        owner = frameState.owner
                        try {
                            ResultChecks.throwOnFailure(pending)
                        } catch (exception: Throwable) {
                            scoped.release()
                            throw exception
                        }
                    }
                    // Resumed after the final collect of the next flow, so nothing remains to do.
                    2 -> {
                        ResultChecks.throwOnFailure(pending)
                        return done
                    }
                    else -> {
                        Intrinsics.throwJavaNpe("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The scoped collector is released before the next flow is collected, so it covers
                // only the block phase.
                scoped.release()
                val next = owner.input as DeferredResult
                // Frame references are cleared before the last collect, and label 2 makes a resume
                // finish immediately.
                frameState.owner = null
                frameState.collector = null
                frameState.scope = null
                frameState.label = 2
                if (next.collect(sink, frameState) === suspended) {
                    return suspended
                }
                return done
            }
            3 -> {
                val frameState: RetryFrame =
                    if (frame is RetryFrame && (frame.label and Int.MIN_VALUE) != 0) {
                        frame.label = frame.label - Int.MIN_VALUE
                        frame
                    } else {
                        RetryFrame(this, frame)
                    }
                var outcome: Any? = frameState.result
                val suspended = SuspendSignal.COROUTINE_SUSPENDED
                var owner: SuspendDispatchAdapter = this
                var target: ValueSink? = collector
                var attempt: Long
                var resumedFromCollect = false
                when (frameState.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(outcome)
                        // attempt counts re-collections and starts at 0 for the first collection.
                        attempt = 0L
                    }
                    1 -> {
                        attempt = frameState.attempt
                        target = frameState.collector
                        owner = frameState.owner
                        ResultChecks.throwOnFailure(outcome)
                        // outcome already holds the resumed collectCatching result, so a new
                        // collection is not started.
                        resumedFromCollect = true
                    }
                    2 -> {
                        val previous = frameState.attempt
                        val cause = frameState.cause
                        val retried = frameState.collector
                        owner = frameState.owner
                        ResultChecks.throwOnFailure(outcome)
                        // A predicate that answered false after suspending rethrows the stored
                        // cause.
                        if (!(outcome as Boolean)) {
                            throw cause
                        }
                        attempt = previous + 1L
                        target = retried
                        if (1 == 0) {
                            return done
                        }
                    }
                    else -> {
                        Intrinsics.throwJavaNpe("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!resumedFromCollect) {
                    val upstream = owner.function as UpstreamFlow
                    frameState.owner = owner
                    frameState.collector = target
                    frameState.cause = null
                    frameState.attempt = attempt
                    frameState.label = 1
                    // outcome is the Throwable from a failed collection, or null when the upstream
                    // completed normally.
                    outcome = Coroutines.collectCatching(upstream, target, frameState)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // every failure of the upstream goes to the predicate, which decides whether to collect again
                while (true) {
                    // A null outcome means the upstream completed, which ends the retry loop
                    // normally.
                    val cause = outcome as Throwable? ?: return done
                    val predicate = owner.input as RetryPredicate
                    frameState.owner = owner
                    frameState.collector = target
                    frameState.cause = cause
                    frameState.attempt = attempt
                    frameState.label = 2
                    // Example: the first failure is tested with attempt 0. If the answer is true,
                    // collection restarts with attempt 1, and if the next failure answers false,
                    // that cause is thrown.
                    val retry = predicate.test(target, cause, attempt, frameState)
                    if (retry === suspended) {
                        return suspended
                    }
                    if (!(retry as Boolean)) {
                        throw cause
                    }
                    attempt += 1L
                    val upstream = owner.function as UpstreamFlow
                    frameState.owner = owner
                    frameState.collector = target
                    frameState.cause = null
                    frameState.attempt = attempt
                    frameState.label = 1
                    outcome = Coroutines.collectCatching(upstream, target, frameState)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
            }
            4 -> {
                val ref = ValueRef()
                val source: ChannelSource = this.function as ChannelSourceImpl
                val transform = this.input as Transform?
                val outcome = source.collectTo(DevicePropertyCollector(3).also {
                    it.ref = ref
                    it.downstream = collector
                    it.transform = transform
                }, frame)
                return if (outcome === SuspendSignal.COROUTINE_SUSPENDED) outcome else done
            }
            5 -> {
                val source = this.function as DeferredResult
                val state = this.input as Accumulator?
                val outcome = source.collect(DeviceFlowHandler(5).also {
                    it.downstream = collector
                    it.state = state
                }, frame)
                return if (outcome === SuspendSignal.COROUTINE_SUSPENDED) outcome else done
            }
            else -> {
                // In the default case, the array of flows from function is combined with the
                // default array supplier, and each combination is passed through the transform
                // from input.
                val flows = this.function as Array<DeferredResult>
                val supplier = ArraySupplier.DEFAULT
                val transform = this.input as CombineTransform?
                val outcome = Combiner.combine(frame,
                    collector,
                    supplier,
                    CombineStep(null, transform),
                    flows)
                return if (outcome === SuspendSignal.COROUTINE_SUSPENDED) outcome else done
            }
        }
    }
}
