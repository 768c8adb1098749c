/*
 * Reads the scheduled unattended-update property for the address, wraps and adapts it, then feeds
 * it to a SchedulerUpdateChecker bound to this address and holder.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property

class UnattendedUpdateScheduler(
    private val address: String,
    private val devicePropertyDatabaseIntegration: DeviceRepositoryHolder
) {

    suspend fun run() {
        val scheduled = PropertyReader().read(
            PropertyQuery(
                address,
                Property.UNATTENDED_UPDATE_SCHEDULED
            )
        )
        val source = WrappedFlow(8)
        source.upstream = scheduled
        val adapted = Coroutines.adapt(source)
        val checker = SchedulerUpdateChecker(13)
        checker.owner = devicePropertyDatabaseIntegration
        checker.address = address
        // This suspends for as long as the adapted flow keeps emitting.
        adapted.collect(checker)
    }
}
