package unnamed

// Stores the calculated value on the state holder, then runs its suspending update with both callbacks.
class LinkQualityUpdate(
    val stateHolder: AnimatableState,
    val config: LinkQualityCalculator,
    val deviceInfo: FeatureFlags,
    val delayMillis: Long,
    val listener: ChildJobHandle
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = LinkQualityCalculator.calculate(config, deviceInfo, delayMillis);
        // Set before animateToZero runs, so the holder already carries the new value when the
        // animation starts.
        stateHolder.valueHolder = value
        // The first callback gets the caller's scope and listener. The second gets the state
        // holder and device info instead.
        val callback = EndCallV2Callback(1).also { c -> c.calculator = config; c.listener = listener; c.scope = scope }
        val job = ResumableTask(2).also { c -> c.calculator = config; c.stateHolder = stateHolder; c.deviceInfo = deviceInfo }
        stateHolder.animateToZero(callback, job)
    }
}
