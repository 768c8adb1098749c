/*
 * Starts a device command whose results go to the collector, taking one of two paths set by the
 * variant. A nonzero variant first waits for seal setup to report whether it started, then sends a
 * request carrying the collector and device label over the repository's command channel; zero
 * collects the per-label flow directly.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DeviceCommandCoroutine(
    val repository: DeviceCommandRepository,
    val deviceLabel: String,
    val variant: Int
) {
    suspend fun invoke(
        collector: ResultCollector
    ) {
        if (variant != 0) {
            // Waits for the seal setup callback to report whether it started.
            val started = suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                val continuation = SuspendResultHolder(ContinuationUtils.intercepted(completion), CoroutineMarker.UNDECIDED)
                val sealSetup = repository.sealSetup
                // Without a seal setup client the answer is false at once, no suspension happens,
                // and the failure branch runs.
                if (sealSetup == null) return@suspendCoroutineUninterceptedOrReturn false
                if (sealSetup != null) {
                    val setupAction = SealSetupAction(1)
                    setupAction.continuation = continuation
                    sealSetup.client.startSealSetup(setupAction)
                }
                continuation.getOrThrow()
            }
            if (started as Boolean) {
                val commandChannel = repository.commandChannel
                val request = CommandRequest(8).apply {
                    target = collector
                }
                val sendAction = ChannelSendAction(1).apply {
                    this.request = request
                    label = deviceLabel
                }
                commandChannel.send(sendAction)
            } else {
                // A failed setup is reported through the collector rather than thrown.
                collector.emit(SealSetupFailure.INSTANCE)
            }
        } else {
            val flow = repository.flowSource.flowFor(deviceLabel)
            val request = CommandRequest(4).apply {
                target = collector
            }
            flow.collect(request)
        }
    }
}
