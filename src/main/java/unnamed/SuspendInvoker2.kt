/*
 * Runs a suspend action on the tracker. When caseIndex is 0 it wraps the tracker in
 * ArgumentWrapper; otherwise it passes the tracker directly.
 */
package unnamed

class SuspendInvoker2(
    private val argument: AdvertisementTracker,
    private val action: SuspendAction,
    private val caseIndex: Int = 0
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> action.execute(ArgumentWrapper(argument))
            else -> action.execute(argument)
        }
    }
}
