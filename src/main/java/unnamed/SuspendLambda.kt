package unnamed

/** Kotlin's SuspendLambda under the name DeviceTaskCoroutine2 gives it: the app's SuspendLambda2. */
typealias SuspendLambda = SuspendLambda2
