package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Kotlin's SuspendLambda (the state of a suspend lambda) under the name the coroutine bodies give
 * it: a Continuation that runs invokeSuspend at each resume and hands the end result (or the
 * failure) to its completion.
 */
abstract class CoroutineImpl(arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.getOrThrow())
        } catch (failure: Throwable) {
            completion!!.resumeWith(kotlin.Result.failure(failure))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) {
            completion!!.resumeWith(kotlin.Result.success(outcome))
        }
    }
}
