/*
 * Every mode runs the same body. It passes pendingState to CoroutineHelpers.delay and then checks
 * the activity of the GrabSpeakerModeFragment in source. If that activity is a
 * CreateSharingModeActivity, it calls finishWithSpeakerFailure on it. The secondary constructor
 * fixes mode at 2 and takes the fragment as source. create rebuilds an instance of the same mode
 * with label 0. label records whether the delay has already been passed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope as ScopeHandle
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity

// Three coroutine bodies share this class; mode selects which one runs.
class SharingModeCoroutine(
    val source: Any?,
    val pendingState: Long,
    completion: Continuation<Any?>?,
    val mode: Int
) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means before the delay and 1 means after it; any other value makes invokeSuspend throw.
     */
    var label: Int = 0

    /**
     * The argument order differs from the primary constructor: the fragment becomes source, and
     * mode is fixed at 2.
     */
    constructor(pendingState: Long, host: GrabSpeakerModeFragment, completion: Continuation<Any?>?) :
        this(host, pendingState, completion, 2)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val scope = p1 as ScopeHandle
        val completion = p2 as Continuation<Any?>
        when (mode) {
            0 -> { return (create(completion, scope) as SharingModeCoroutine).invokeSuspend(kotlin.Result.success(unit)) }
            1 -> { return (create(completion, scope) as SharingModeCoroutine).invokeSuspend(kotlin.Result.success(unit)) }
            else -> { return (create(completion, scope) as SharingModeCoroutine).invokeSuspend(kotlin.Result.success(unit)) }
        }
    }

    /**
     * For mode 2, source is cast to GrabSpeakerModeFragment here, so create throws for any other
     * source.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        when (mode) {
            0 -> { return SharingModeCoroutine(source, pendingState, completion, 0) }
            1 -> { return SharingModeCoroutine(source, pendingState, completion, 1) }
            else -> { return SharingModeCoroutine(pendingState, source as GrabSpeakerModeFragment, completion) }
        }
    }

    override fun invokeSuspend(resumeResult: kotlin.Result<Any?>): Any? {
        // Turns the Result into the raw value or failure marker that throwOnFailure checks.
        val result: Any? = resumeResult.exceptionOrNull()?.let { ResultChecks.createFailure(it) } ?: resumeResult.getOrNull()
        val unit = Unit
        when (mode) {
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

                    label = 1
                    if (CoroutineHelpers.delay(pendingState, this) === suspended) {
                        return suspended
                    }
                }

                // The activity is read only after the delay, so the fragment's current host
                // decides. A null or different activity means nothing is finished.
                val current = (source as GrabSpeakerModeFragment).activity
                var target: CreateSharingModeActivity? = null
                if (current is CreateSharingModeActivity) {
                    target = current
                }
                if (target != null) {
                    target.finishWithSpeakerFailure()
                }
                return unit
            }
        }
    }
}
