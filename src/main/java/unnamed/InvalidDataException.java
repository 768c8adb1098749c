package unnamed;

/**
 * Input that cannot name a device's firmware, such as an empty serial number.
 */
public final class InvalidDataException extends Exception {
    public InvalidDataException(String message) {
        super(message);
    }
}
