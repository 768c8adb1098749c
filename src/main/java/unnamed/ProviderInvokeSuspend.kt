/*
 * Sends an event built from bc to the host's eventSink, choosing its form by caseId.
 */
package unnamed

class ProviderInvokeSuspend(case: Int, bindingContext: EventHost, bc: EventTarget) {
    private val caseId: Int = case
    private val bindingContext: EventHost = bindingContext
    private val bc: EventTarget = bc
    suspend fun invoke() {
        // With no sink set, nothing is sent and the call simply returns.
        val receiverSlot = bindingContext.eventSink ?: return
        when (caseId) {
            0, 1 -> {
                receiverSlot.send(TargetEvent(bc))
            }
            2 -> {
                receiverSlot.send(bc)
            }
            else -> {
                receiverSlot.send(AlternateTargetEvent(bc))
            }
        }
    }
}
