package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Collects [delegate] and then runs [handler] with the collector and the failure,
 * or with `null` once [delegate] completed normally.
 */
class GuardedFlowCollector : Flow<Any?> {

  lateinit var delegate: Flow<Any?>
  lateinit var handler: suspend (FlowCollector<Any?>, Throwable?) -> Unit

  override suspend fun collect(collector: FlowCollector<Any?>) {
    try {
      delegate.collect(collector)
    } catch (error: Throwable) {
      val thrower = ThrowingCollector()
      thrower.e = error
      // On failure the handler receives the error, and the original error is rethrown afterwards.
      thrower.invokeSafely(handler, error)
      throw error
    }
    // On normal completion the handler emits through a SafeCollector bound to the current context.
    val safeCollector = SafeCollector(collector, coroutineContext)
    try {
      handler(safeCollector, null)
    } finally {
      safeCollector.releaseIntercepted()
    }
  }
}
