package unnamed;

/**
 * A certificate packet from a device that does not fit the transfer in progress.
 */
public final class InvalidPacketException extends Exception {
    public InvalidPacketException(String message) {
        super(message);
    }
}
