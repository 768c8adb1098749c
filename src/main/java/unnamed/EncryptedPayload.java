/*
 * Holder whose final fields pair a byte array with its KeyHandle and compressed flag; the array is
 * stored as given.
 */
package unnamed;

public final class EncryptedPayload {
    public final KeyHandle key;
    public final byte[] data;
    public final boolean compressed;

    public EncryptedPayload(KeyHandle key, byte[] data, boolean compressed) {
        this.key = key;
        this.data = data;
        this.compressed = compressed;
    }
}
