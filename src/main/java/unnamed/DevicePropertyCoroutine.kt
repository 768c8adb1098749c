/*
 * Two suspendable bodies tied to one DevicePropertyActivity. Mode 1 calls repeatOnLifecycle with
 * the RESUMED state and a new mode 0 instance as the block. Mode 0 collects the view model's
 * uiState into a UiEventHandler aimed at the activity, so this collection starts whenever
 * repeatOnLifecycle runs the block. invokeSuspend turns the Result it receives into the raw value
 * or failure marker that throwOnFailure checks. label records whether each body's single
 * suspension point has been passed.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v5.interaction.presentation.attributes.DevicePropertyActivity

// Two coroutine bodies share this class; mode selects which one runs.
class DevicePropertyCoroutine(
    val pendingState: DevicePropertyActivity,
    completion: Continuation<Any?>?,
    val mode: Int
) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means before the suspending call and 1 means after it; any other value makes invokeSuspend
     * throw.
     */
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<Any?>
        when (mode) {
            // Neither mode uses the scope; create makes a new instance of the same mode with label
            // 0 and the same activity.
            0 -> { return (create(completion, scope) as DevicePropertyCoroutine).invokeSuspend(kotlin.Result.success(unit)) }
            else -> { return (create(completion, scope) as DevicePropertyCoroutine).invokeSuspend(kotlin.Result.success(unit)) }
        }
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        when (mode) {
            0 -> { return DevicePropertyCoroutine(pendingState, completion, 0) }
            else -> { return DevicePropertyCoroutine(pendingState, completion, 1) }
        }
    }

    override fun invokeSuspend(resumeResult: kotlin.Result<Any?>): Any? {
        // The raw resume value the bodies below test with throwOnFailure.
        val result: Any? = resumeResult.exceptionOrNull()?.let { ResultChecks.createFailure(it) } ?: resumeResult.getOrNull()
        val activity = pendingState
        when (mode) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)

                    val viewModel = activity.viewModel
                    val uiState = viewModel.uiState
                    // The 9 is passed unchanged to UiEventHandler; setting target links the
                    // handler to this activity.
                    val collector = UiEventHandler(9)
                    collector.target = activity
                    label = 1
                    // The body goes on to FlowTermination.report only once collect has returned,
                    // either directly or on resume at label 1.
                    if (Coroutines.collect(uiState, collector, this) === suspended) {
                        return suspended
                    }
                }

                FlowTermination.report()
                return null
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)

                    val state = LifecycleState.RESUMED
                    // The block is a new mode 0 instance with no completion, and repeatOnLifecycle
                    // receives it as the body to run.
                    val block = DevicePropertyCoroutine(activity, null, 0)
                    label = 1
                    // Suspends for as long as repeatOnLifecycle does; when that returns, the body
                    // yields Unit.
                    if (CoroutineHelpers.repeatOnLifecycle(activity, state, block, this) === suspended) {
                        return suspended
                    }
                }

                return Unit
            }
        }
    }
}
