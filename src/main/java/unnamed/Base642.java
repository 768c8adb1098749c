/*
 * Builds the standard alphabet's bytes for encoding; the URL-safe alphabet is built too but never
 * stored.
 */
package unnamed;

public abstract class Base642 {
    public static final byte[] standardAlphabet;

    static {
        ByteSequence shared = ByteSequence.SHARED;
        standardAlphabet = Codec.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        Codec.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
