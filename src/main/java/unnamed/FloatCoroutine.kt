/*
 * Runs one of two coroutine bodies, picked by kind, which is set by whichever constructor is used.
 * Kind 0 animates the EmitterSink's AnimationHandle to amount with the given AnimationSettings and
 * suspends at most once. Kind 1 loops while its scope is active. On each turn it awaits a frame
 * from the context's frame clock, passing a FrameStep that carries the FrameSource and a motion
 * scale read at the start. subject, amount and label double as saved locals, so a resume at label
 * 1 picks up the same scope and scale.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import java.lang.invoke.VarHandle
import kotlin.jvm.internal.Intrinsics

class FloatCoroutine : CoroutineLambda, Function2<Any?, Any?, Any?> {

    // --- Fields ---
    @JvmField var label = 0
    @JvmField val kind: Int  // 0 = animate to a value, 1 = frame loop

    /**
     * Holds the EmitterSink for kind 0. For kind 1 it holds the CoroutineScopeOwner given to
     * create, which is saved again before each frame wait.
     */
    @JvmField var subject: Any? = null
    @JvmField var amount: Float = 0F
    @JvmField val source: Any?

    // --- Constructors ---
    constructor(
        kc: EmitterSink,
        f: Float,
        gdValue: AnimationSettings,
        jq: CoroutineContinuation?
    ) : super(2, jq) {
        kind = 0
        subject = kc
        amount = f
        source = gdValue
    }

    constructor(
        u: FrameSource,
        jq: CoroutineContinuation?
    ) : super(2, jq) {
        kind = 1
        source = u
    }

    // --- Function2 invoke ---
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val scope = p1 as CoroutineScopeOwner
        val completion = p2 as CoroutineContinuation
        return when (kind) {
            // Both branches are the same: a fresh copy from create, run once with Unit.
            0 -> (create(completion, scope) as FloatCoroutine).invokeSuspend(unit)
            else -> (create(completion, scope) as FloatCoroutine).invokeSuspend(unit)
        }
    }

    // --- create coroutine ---
    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
        if (kind == 0) {
            FloatCoroutine(subject as EmitterSink, amount, source as AnimationSettings, completion)
        } else {
            // value is the scope passed to invoke; kind 1 needs it as subject so the loop can test
            // isScopeActive.
            FloatCoroutine(source as FrameSource, completion).also { it.subject = value }
        }

    // --- suspension logic ---
    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        val argument = this.source
        if (kind == 0) {
            val lr = COROUTINE_SUSPENDED
            if (label != 0) {
                if (label == 1) {
                    ResultHolder.check(result)
                } else {
                    Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
            } else {
                ResultHolder.check(result)
                val c = (subject as EmitterSink).animation as AnimationHandle
                val target = amount
                val settings = argument as AnimationSettings
                label = 1
                // If animateTo finishes without suspending, outcome stays Unit and the coroutine
                // completes at once.
                if (AnimationHandle.animateTo(c, target, settings, this) == lr) {
                    outcome = lr
                }
            }
            return outcome
        } else {
            val lr = COROUTINE_SUSPENDED
            val scale: Float
            val scope: CoroutineScopeOwner
            if (label != 0) {
                if (label != 1) {
                    Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                scale = amount
                scope = subject as CoroutineScopeOwner
                ResultHolder.check(result)
            } else {
                ResultHolder.check(result)
                scope = subject as CoroutineScopeOwner
                // The scale is computed only on the first run; a resume reads it back from amount
                // instead of asking MotionScale again.
                scale = MotionScale.scaleOf(scope.scopeContext())
            }
            // one frame step per turn while the scope stays active
            while (ScopeChecks.isScopeActive(scope)) {
                val frameSource = argument as FrameSource
                val step = FrameStep()
                step.source = frameSource
                step.scale = scale
                VarHandle.storeStoreFence()
                // Saved before each wait so that the label 1 branch can restore scope and scale
                // after resumption.
                subject = scope
                amount = scale
                label = 1
                val context = this.context
                if (CurveMath.frameClockFor(context).awaitFrame(step, this) == lr) {
                    outcome = lr
                    break
                }
            }
            // Unit once the scope is no longer active, or COROUTINE_SUSPENDED when a frame wait
            // suspended.
            return outcome
        }
    }
}
