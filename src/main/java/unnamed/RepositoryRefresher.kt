package unnamed

internal class RepositoryRefresher(
    private val owner: BeatsNotificationHandler2,
    private val mode: Int
) {
    suspend fun run() {
        // Modes 0 to 2 each create a channel. Any other mode awaits the device check.
        when (mode) {
            0 -> owner.createAssociateChannel()
            1 -> owner.createSharingChannel()
            2 -> owner.createBeatsChannel()
            else -> owner.awaitDeviceCheck()
        }
    }
}
