package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

// Three coroutine bodies share this class; mode selects which one runs.
class SharingModeCoroutine(
    val source: Any?,
    val pendingState: Long,
    completion: CoroutineContinuation?,
    val mode: Int
) : CoroutineImpl(2, completion), TwoArgFunction {
    var label: Int = 0

    /**
     * This builds mode 2, with host as the source.
     */
    constructor(pendingState: Long, host: ActivityHost, completion: CoroutineContinuation?) :
        this(host, pendingState, completion, 2)

    /**
     * The scope is not used by create; every mode starts a new instance at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scope = p1 as ScopeHandle
        val completion = p2 as CoroutineContinuation
        when (mode) {
            0 -> { return (create(completion, scope) as SharingModeCoroutine).invokeSuspend(unit) }
            1 -> { return (create(completion, scope) as SharingModeCoroutine).invokeSuspend(unit) }
            else -> { return (create(completion, scope) as SharingModeCoroutine).invokeSuspend(unit) }
        }
    }

    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation {
        when (mode) {
            0 -> { return SharingModeCoroutine(source, pendingState, completion, 0) }
            1 -> { return SharingModeCoroutine(source, pendingState, completion, 1) }
            else -> { return SharingModeCoroutine(pendingState, source as ActivityHost, completion) }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (mode) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = unit
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)

                    val scheduler = (source as SharingModeSource).scheduler
                    label = 1
                    // In mode 0, pendingState is the argument passed to the scheduler.
                    if (scheduler.schedule(pendingState, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                var value: Any? = result
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)

                    val createSharingModeUseCase = CreateSharingModeUseCase()
                    val address = (source as BeatsDeviceLegacy).bluetoothAddress
                    val request = CreateSharingModeRequest()
                    request.address = address
                    // In mode 1, the same Long becomes the request's durationMs; mode 2 passes it
                    // to delay.
                    request.durationMs = pendingState
                    label = 1
                    // The label is set first so that a suspension in buildFlow resumes at label 1
                    // with the flow as its result.
                    value = Helpers.buildFlow(ActionLambda(createSharingModeUseCase, request, null, 18))
                    if (value === suspended) {
                        return suspended
                    }
                }

                val flow = value as DeferredResult
                label = 2
                // Whatever collectAll produces is discarded; the coroutine returns Unit.
                if (Helpers.collectAll(flow, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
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

                // The activity is read after the delay, so the check applies to the activity
                // current at that time.
                val current = (source as ActivityHost).activity
                var target: CreateSharingModeActivity? = null
                if (current is CreateSharingModeActivity) {
                    target = current
                }
                if (target != null) {
                    // Anything other than a CreateSharingModeActivity, including null, is left
                    // alone.
                    target.finishWithSpeakerFailure()
                }
                return unit
            }
        }
    }
}
