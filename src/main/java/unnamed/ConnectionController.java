package unnamed;

/**
 * The firmware transport's session as FirmwareUpdateManager asks the Koin container for it; the
 * container's instance is a PairingController.
 */
public interface ConnectionController {
}
