package unnamed;

/**
 * The downloaded firmware file of a device is missing: no folder, or no firmware file in it.
 */
public final class FirmwareFileException extends Exception {
    public FirmwareFileException(String message) {
        super(message);
    }
}
