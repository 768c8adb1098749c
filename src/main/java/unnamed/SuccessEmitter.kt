/*
 * Emits a single UseCaseResult.Success(false) into the emitter's results and then completes. call
 * runs a fresh copy from create, starting it with a successful Unit result. label 0 performs the
 * emit, which may suspend, and label 1 only checks the resumed result before returning Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

public class SuccessEmitter(public val emitter: ResultStore,
    continuation: Continuation<Any?>?) : SuspendLambda2(2, continuation), BinaryBlock {
    /**
     * 0 means the emit has not happened and 1 means after the emit. Any other value throws.
     */
    public var label: Int = 0
    override fun call(p1: Any?, p2: Any?): Any? {
        return (this.create((p2 as Continuation<Any?>?),
            (p1 as CoroutineScope?)) as SuccessEmitter).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun create(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return SuccessEmitter(this.emitter, continuation)
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val coroutine_SUSPENDED: Any =
            SuspendSignal.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                // getOrThrow rethrows a failed Result before throwOnFailure sees it.
                ResultChecks.throwOnFailure(result.getOrThrow())
                val success = UseCaseResult.Success(java.lang.Boolean.FALSE)
                // label is set before emit, so a suspended emit resumes in label 1 and does not
                // emit twice.
                this.label = 1
                if (this.emitter.results.emit(this, success) === coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(result.getOrThrow())
            }
            else -> {
                Intrinsics.throwJavaNpe("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
