/*
 * Runs an ungroup request in four suspending stages and reports through callback. First it
 * launches a CallbackTask for callback on DispatcherProvider.dispatcher. Then it starts an
 * UngroupCall with the UNGROUP group command and awaits its PendingResult. Finally it launches a
 * ResultTask carrying the UseCaseResult and callback on the same dispatcher. label records the
 * last stage entered, 1 through 4, so each resume continues with the next stage.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.jvm.internal.Intrinsics

class UngroupCoroutine(
    @JvmField val callback: Callback,
    completion: CoroutineContinuation?
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScopeOwner
        // p1 is handed to create, which ignores it; the fresh copy starts at label 0.
        return (create(p2 as CoroutineContinuation, scope) as UngroupCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        return UngroupCoroutine(callback, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val lr = COROUTINE_SUSPENDED
        var current = result
        var step: Int
        // Labels 1 to 3 set step to the stage that follows the wait that suspended. Label 4 means
        // the final launch has completed.
        when (label) {
            0 -> {
                ResultHolder.check(current)
                val defaults = DispatcherDefaults.instance
                val dispatcher = DispatcherProvider.dispatcher
                val task = CallbackTask(callback, null, 1)
                // label is set before launching, so a suspended launch resumes at the ungroup
                // request.
                label = 1
                if (Coroutines.launch(dispatcher, task, this) == lr) {
                    return lr
                }
                step = 1
            }
            1 -> {
                ResultHolder.check(current)
                step = 1
            }
            2 -> {
                ResultHolder.check(current)
                step = 2
            }
            3 -> {
                ResultHolder.check(current)
                step = 3
            }
            4 -> {
                ResultHolder.check(current)
                return Unit
            }
            else -> {
                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (step == 1) {
            // request the ungroup
            val useCase = UngroupUseCase()
            val params = UngroupParams(BeatsDevice.GroupCommand.UNGROUP)
            label = 2
            // If start returns without suspending, its value is the PendingResult that is awaited
            // next.
            current = DeferredResult.start(UngroupCall(useCase, params, null))
            if (current == lr) {
                return lr
            }
            step = 2
        }
        if (step == 2) {
            // suspend and wait for the pending result
            val am = current as PendingResult
            label = 3
            current = DeferredResult.await(am, this)
            if (current == lr) {
                return lr
            }
        }
        // The awaited value must be a UseCaseResult, and it is handed to ResultTask without being
        // examined.
        val uResult = current as UseCaseResult
        val defaults = DispatcherDefaults.instance
        val dispatcher = DispatcherProvider.dispatcher
        val task = ResultTask(uResult, callback, null, 1)
        label = 4
        if (Coroutines.launch(dispatcher, task, this) == lr) {
            return lr
        }
        return Unit
    }
}
