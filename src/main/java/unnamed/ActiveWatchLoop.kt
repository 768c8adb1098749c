/*
 * Runs one of two suspendable loops, chosen by kind. In kind 0, while the JobContext is active,
 * the BinaryBlock is called with a FailureCheck, and then the loop waits for that check to reach
 * WhenPhase.Final before the next round. In kind 1, the Function0 is called repeatedly and each
 * non-null value is sent to a YieldScope until the first null. call never runs the receiver
 * itself: create builds a fresh instance that copies context or target and stores the call
 * argument, and invokeSuspend then dispatches on kind. Between suspensions, result, mode and
 * context carry everything the matching resume method needs to re-enter at the right step.
 */
package unnamed

import kotlin.coroutines.Continuation
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Intrinsics

/**
 * kind 0 is built from a JobContext and a block and runs resumeWatch. kind 1 is built from a
 * Function0 and runs resumeBody. mode is the resume label.
 */
public class ActiveWatchLoop : ContinuationImpl2, BinaryBlock {
    /**
     * In kind 0 this holds the FailureCheck that is being run or awaited. In kind 1 it holds the
     * last value handed to send. It is written before every possible suspension so the resumed
     * call can read it back.
     */
    public var result: Any? = null
    /**
     * This is the re-entry point. 0 means a fresh start. Kind 0 uses 1 after the block call, 2
     * after the normal final-phase wait and 3 after the wait that follows a cancellation. Kind 1
     * uses 1 after send. Any other value throws.
     */
    public var mode: Int = 0
    public val kind: Int
    /**
     * In kind 0 this is the JobContext whose activity gates every round. In kind 1 the constructor
     * leaves it null, and create stores the YieldScope here for resumeBody to read.
     */
    public var context: Any? = null
    /**
     * This is a BinaryBlock in kind 0 and a Function0 in kind 1. Each branch casts it to the type
     * that its kind expects.
     */
    public val target: SourceStage

    public constructor(ar: JobContext,
        vs: BinaryBlock,
        continuation: Continuation<Any?>?) : super(continuation) {
        this.kind = 0
        this.context = ar
        this.target = vs
    }

    public constructor(fs: Function0<Any?>,
        continuation: Continuation<Any?>?) : super(continuation) {
        this.kind = 1
        this.target = fs
    }

    /**
     * Each invocation works on its own copy, so this instance acts only as a template and its
     * resume fields are never touched here.
     */
    override fun call(p1: Any?, p2: Any?): Any? {
        val done = Unit
        when (this.kind) {
            0 -> {
                val check = p1 as FailureCheck?
                return (this.create((p2 as Continuation<Any?>?), check) as ActiveWatchLoop).invokeSuspend(done)
            }
            else -> {
                val scope = p1 as YieldScope?
                return (this.create((p2 as Continuation<Any?>?), scope) as ActiveWatchLoop).invokeSuspend(done)
            }
        }
    }

    override fun create(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        when (this.kind) {
            0 -> {
                // The copy receives the check in result, which is where resumeWatch mode 0 reads
                // its first check.
                val op: ActiveWatchLoop = ActiveWatchLoop(this.context as JobContext,
                    this.target as BinaryBlock,
                    continuation)
                op.result = value
                return op
            }
            else -> {
                val op: ActiveWatchLoop =
                    ActiveWatchLoop(this.target as Function0<Any?>,
                        continuation)
                // The scope goes into context, not result, because resumeBody mode 0 reads the
                // scope from context.
                op.context = value
                return op
            }
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        when (this.kind) {
            0 -> return this.resumeWatch(value)
            else -> return this.resumeBody(value)
        }
    }

    // While the context stays active: run the block on the check, then wait for its final phase.
    // A cancellation only ends the loop once the context is no longer active.
    private fun resumeWatch(value: Any?): Any? {
        val context: JobContext? =
            (this.context as JobContext?)
        val coroutine_SUSPENDED: Any =
            SuspendSignal.COROUTINE_SUSPENDED
        // The state values mean the following: 0 promotes latest to current, 2 checks activity and
        // runs the block, 1 handles a caught cancellation, and any other value waits for the final
        // phase of latest.
        var state: Int = 0
        var latest: FailureCheck? = null
        var current: FailureCheck? = null
        var error: CancellationException? = null
        when (this.mode) {
            0 -> {
                ResultChecks.throwOnFailure(value)
                current = this.result as FailureCheck?
                state = 2
            }
            // Resumed after the block had suspended. Normal completion moves to the wait in state
            // 3, and a CancellationException moves to state 1 with the error kept.
            1 -> {
                latest = this.result as FailureCheck?
                try {
                    ResultChecks.throwOnFailure(value)
                    state = 3
                } catch (exception: CancellationException) {
                    error = exception
                    state = 1
                }
            }
            // Resumed after the normal final-phase wait, so the next round starts at state 0. A
            // cancellation here is routed to state 1 instead.
            2 -> {
                latest = this.result as FailureCheck?
                try {
                    ResultChecks.throwOnFailure(value)
                    state = 0
                } catch (exception: CancellationException) {
                    error = exception
                    state = 1
                }
            }
            // Resumed from the wait that follows a cancellation. There is no catch here, so any
            // failure raised by that wait propagates out of the loop.
            3 -> {
                latest = this.result as FailureCheck?
                ResultChecks.throwOnFailure(value)
                state = 0
            }
            else -> {
                Intrinsics.throwJavaNpe("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            when (state) {
                0 -> {
                    current = latest
                    state = 2
                    continue
                }
                // State 1 leaves the when and falls through to the cancellation handling after it.
                1 -> {
                }
                2 -> {
                    // Returning Unit here ends the whole loop normally. An inactive context is the
                    // only normal exit for kind 0.
                    if (!ContextChecks.isActive(context)) return Unit
                    val outcome = try {
                        val block = this.target as BinaryBlock
                        // result and mode are set before the call, so a suspension inside the
                        // block resumes in mode 1 with the same check.
                        this.result = current
                        this.mode = 1
                        block.call(current, this)
                    } catch (exception: CancellationException) {
                        latest = current
                        error = exception
                        state = 1
                        continue
                    }
                    if (outcome === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    // latest is always set to current, so with check A the block is called on A,
                    // then the loop awaits A, then latest is promoted back to A and the round
                    // repeats on the same check.
                    latest = current
                    state = 3
                    continue
                }
                else -> {
                    try {
                        this.result = latest
                        this.mode = 2
                        if (StageAwaiter.awaitPhase(latest, WhenPhase.Final, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        state = 0
                    } catch (exception: CancellationException) {
                        error = exception
                        state = 1
                    }
                    continue
                }
            }
            // This line is reached only from state 1, which always stores error first. A
            // cancellation ends the loop only once the context has gone inactive; otherwise the
            // loop still waits for the final phase of latest and then starts another round.
            if (!ContextChecks.isActive(context)) {
                throw error!!
            }
            this.result = latest
            this.mode = 3
            if (StageAwaiter.awaitPhase(latest, WhenPhase.Final, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
            state = 0
        }
    }

    // Yields computed values until the target returns null.
    private fun resumeBody(value: Any?): Any? {
        val coroutine_SUSPENDED: Any =
            SuspendSignal.COROUTINE_SUSPENDED
        // In mode 1 this is reloaded from result, the last value sent before suspending.
        var latest: Any? = null
        val scope: YieldScope?
        var yielded: Boolean
        // mode 0 starts with yielded false so invoke runs at once. mode 1 starts with yielded true
        // to handle the value that was just sent.
        when (this.mode) {
            0 -> {
                ResultChecks.throwOnFailure(value)
                scope = this.context as YieldScope?
                yielded = false
            }
            1 -> {
                latest = this.result
                scope = this.context as YieldScope?
                ResultChecks.throwOnFailure(value)
                yielded = true
            }
            else -> {
                Intrinsics.throwJavaNpe("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            if (yielded) {
                // Resuming in mode 1 restores the sent value, so this check passes and invoke
                // runs again.
                if (latest == null) {
                    break
                }
                yielded = false
            } else {
                // invoke runs once per round. Only non-null values are sent, and the first null
                // ends the sequence.
                latest = (this.target as Function0<Any?>).invoke()
                if (latest != null) {
                    // context, result and mode are saved before send, so a suspended send resumes
                    // through mode 1 with the same scope and value.
                    this.context = scope
                    this.result = latest
                    this.mode = 1
                    if (scope!!.send(this, latest) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                }
                yielded = true
            }
        }
        // This is reached only after invoke has returned null. For example, if invoke returns 4, 9
        // and then null, the loop sends 4 and 9 and then returns Unit.
        return Unit
    }
}
