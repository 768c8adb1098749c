/*
 * Reads a boolean flag through UnattendedUpdateFlag and reports it to the listener: true calls
 * onSuccess, false calls onFailure, and null calls neither. invoke runs a fresh copy from create,
 * and label tracks two suspension points, first the flag call and then FlowFirst.first on the flow
 * it returns.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class BooleanResultCoroutine(
    // Listener parameter passed through constructor
    @JvmField val listener: Callback,
    continuation: Continuation?
) : SuspendLambda2(2, continuation), Function2 {

    /**
     * Resume label: 0 on a fresh run, 1 after the flag call, 2 after reading the flow; other
     * values are rejected.
     */
    @JvmField
    var label = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope?
        return (create(completion as Continuation?, scope) as BooleanResultCoroutine).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation?, value: Any?): Continuation {
        return BooleanResultCoroutine(listener, continuation)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        var collect = result
        if (label == 2) {
            ResultChecks.throwOnFailure(collect)
        } else {
            if (label == 1) {
                ResultChecks.throwOnFailure(collect)
            } else if (label == 0) {
                ResultChecks.throwOnFailure(collect)
                val flagUseCase = UnattendedUpdateFlag()
                // The label is set before the call, so a suspended call resumes in the label 1
                // branch with the flow as result.
                this.label = 1
                collect = flagUseCase.invoke(null, this)
                if (collect === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            val ktCollector = collect as Flow
            this.label = 2
            collect = FlowFirst.first(ktCollector, this)
            if (collect === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val useCaseResult = collect as UseCaseResult<*>
        // Any result that is not a UseCaseResult.Success makes this cast throw, so the listener is
        // reached only for Success.
        val castResult = useCaseResult as UseCaseResult.Success<*>
        val data = castResult.data as Boolean?
        if (data != null) {
            if (data == true) {
                listener.onSuccess()
            } else {
                listener.onFailure()
            }
        }
        return Unit
    }
}
