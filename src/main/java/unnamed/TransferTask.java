package unnamed;

/**
 * The GATT firmware update's transfer step, made by the update screen for its presenter
 * (FirmwareUpdatePresenter); the presenter only checks that it is there.
 */
public final class TransferTask {
}
