package unnamed

/** Kotlin's SuspendLambda (the state of a suspend lambda) under the name the coroutine bodies give it. */
typealias CoroutineImpl = SuspendLambda2
