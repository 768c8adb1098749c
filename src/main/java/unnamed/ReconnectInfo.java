package unnamed;

/**
 * What the sharing reconnect screen shows of the device it waits for: built by
 * SharingReconnectActivity from the repository device with the stored shared address.
 */
public final class ReconnectInfo {
    public int productId;
    public String name;
    public int colorId;
    /** The product image file, or null for the default image defaultResId. */
    public String fileName;
    public int defaultResId;
    public String bluetoothAddress;
    /** When the device was disconnected (ms since the epoch); the screen gives up four hours later. */
    public long disconnectionTime;
}
