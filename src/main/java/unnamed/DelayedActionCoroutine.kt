/*
 * Runs one of two suspendable bodies, chosen by mode, and uses label as its saved resume point. In
 * mode 0 it waits for the job in source to join. It then runs the TimerAction in dependency with a
 * TimerStart built from delayMs, and runs it again with a TimerStop that wraps that same timer. In
 * mode 1 it launches a DelayedBlock through AsyncLauncher, carrying the calculator, the owner and
 * the DelayedSumLambda from invoke's first argument. invoke does not advance its own label: it
 * runs a fresh copy made by create.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics

// Two coroutine bodies share this class; mode selects which one runs.
class DelayedActionCoroutine(
    val source: Any?,
    val delayMs: Long,
    val dependency: Any?,
    completion: CoroutineContinuation?,
    val mode: Int
) : CoroutineImpl(2, completion), TwoArgFunction {
    /**
     * Resume point: in mode 0, 0 is fresh, 1 is after join, 2 is after the first action run and 3
     * is after the second; mode 1 uses only 0 and 1.
     */
    var label: Int = 0
    /**
     * Mode 0 keeps the TimerStop here across the suspension at label 2; mode 1 keeps the
     * DelayedSumLambda handed to create.
     */
    var pendingState: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (mode) {
            0 -> {
                val scope = p1 as ScopeHandle
                // The scope is not kept, because create stores value only in mode 1.
                return (create(p2 as CoroutineContinuation, scope) as DelayedActionCoroutine).invokeSuspend(unit)
            }
            else -> {
                val handle = p1 as DelayedSumLambda
                return (create(p2 as CoroutineContinuation, handle) as DelayedActionCoroutine).invokeSuspend(unit)
            }
        }
    }

    /**
     * Builds a new instance from the constructor values with label 0; only mode 1 stores value, as
     * pendingState.
     */
    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation {
        when (mode) {
            0 -> {
                return DelayedActionCoroutine(source, delayMs, dependency, completion, 0)
            }
            else -> {
                val c = DelayedActionCoroutine(source, delayMs, dependency, completion, 1)
                c.pendingState = value
                return c
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        when (mode) {
            0 -> {
                val action = dependency as TimerAction
                val suspended = COROUTINE_SUSPENDED
                val handle: TimerStop
                // This branch resumes after the first run, so the stop handle is read back from
                // pendingState; locals do not survive a suspension.
                if (label == 2) {
                    handle = pendingState as TimerStop
                    ResultChecks.throwOnFailure(result)
                } else {
                    when (label) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            val jobHandle = source as ChildJobHandle
                            label = 1
                            // If join completes without suspending, control falls straight through
                            // to start the timer; otherwise the resumed call comes back in at
                            // label 1.
                            if (jobHandle.join(this) === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            ResultChecks.throwOnFailure(result)
                        }
                        3 -> {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        else -> {
                            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }

                    // Both runs share one timer: the TimerStop wraps this TimerStart instance, so
                    // the second run acts on what the first started.
                    val timer = TimerStart(delayMs)
                    handle = TimerStop(timer)
                    // Saved before the possible suspension so that the label 2 resume can find the
                    // stop handle.
                    pendingState = handle
                    label = 2
                    if (action.run(timer, this) === suspended) {
                        return suspended
                    }
                }

                // Cleared so the frame no longer holds the handle during the last run.
                pendingState = null
                label = 3
                // The second run's value is dropped; the body returns Unit now, or
                // COROUTINE_SUSPENDED and later Unit through label 3.
                if (action.run(handle, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                val owner = source as NestedScrollHandler
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = unit
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handle = pendingState as DelayedSumLambda
                    // In this mode delayMs is not used as a delay; it goes through reverseIfNeeded
                    // and becomes the launch amount.
                    val amount = owner.reverseIfNeeded(delayMs)
                    val calculator = dependency as VelocityCalculator
                    val block = DelayedBlock()
                    block.leftEffect = calculator
                    block.owner = owner
                    block.stage = handle
                    label = 1
                    // Anything launchAsync returns other than COROUTINE_SUSPENDED is dropped, so
                    // the body yields Unit both here and on resume at label 1.
                    if (AsyncLauncher.launchAsync(amount, null, block, this, 12) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
