package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice

// Saves the sharing mode; legacy SPP connections also get it on the main dispatcher.
class SharingModeUpdate(
    val discriminator: Int,
    val variant: Session,
    val modeValue: Int
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(scope: WorkScope) {
        val useCase = SharingModeSaver()
        val address = variant.address
        val sharingModeFromInt = BeatsDevice.SharingMode.getSharingModeFromInt(this.modeValue)
        val settings = DeviceSettingsRef().also { it.address = address; it.sharingMode = sharingModeFromInt }
        // The mode is saved for every connection. The legacy send below is added on top of it.
        firstResult(flowFrom(SharingModeSaveCoroutine(useCase, settings, null)))

        val connection = variant.sppConnection
        // A null SPP connection skips the legacy send, so only the saved setting changes.
        if (connection != null && connection.isLegacy()) {
            runWithContext(MainDispatcher.instance, LegacySharingModeTask(variant, this.discriminator, this.modeValue, null, 6))
        }
    }
}
