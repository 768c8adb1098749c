package unnamed;

/**
 * How a GATT firmware update starts (FirmwareUpdatePresenter): a regular update when the device
 * reports it is ready, a forced one (both buds docked, no case) when it reports it is not.
 */
public enum UpdateType {
    REGULAR_UPDATE,
    FORCE_UPDATE
}
