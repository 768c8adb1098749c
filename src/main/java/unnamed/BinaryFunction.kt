package unnamed

/** Kotlin's two-argument function type under the name the merged coroutine classes give it. */
interface BinaryFunction : Function2<Any?, Any?, Any?>
