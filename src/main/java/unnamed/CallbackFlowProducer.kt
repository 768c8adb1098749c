/*
 * Wraps a producer block as a flow that can be rebuilt with new context, capacity and overflow
 * settings. After the block runs, it throws IllegalStateException unless scope.j.x() returns true.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow

class CallbackFlowProducer<T>(
    val block: Function2<Any?, Any?, Any?>,
    context: ar0,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : la0<T>(block, context, capacity, onBufferOverflow, 0) {

    /**
     * Returns a new producer that keeps this same block, so the new buffer settings leave this
     * instance unchanged.
     */
    override fun d(
        context: ar0,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ka0<T> = CallbackFlowProducer(block, context, capacity, onBufferOverflow)

    override suspend fun c(scope: qk3) {
        super.c(scope)
        // This check runs only after super.c has returned.
        if (!scope.j.x()) {
            throw IllegalStateException(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details."
            )
        }
    }
}
