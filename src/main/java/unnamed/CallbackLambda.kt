package unnamed

import kotlin.coroutines.Continuation

/** R8 merged callbacks; kind 12 resumes the waiting localized-assets request (capture1) with the answer. */
class CallbackLambda(private val kind: Int) : (Any?) -> Unit {
    var capture1: Any? = null

    override fun invoke(value: Any?) {
        when (kind) {
            12 -> (capture1 as Continuation<Any?>).resumeWith(kotlin.Result.success(value))
        }
    }
}
