package util;

/**
 * Framing helpers of the serial link: every frame starts with one length byte.
 */
public final class PacketCodec {
    /** Upper-case hex of the first length bytes, e.g. FF BE EF gives "FFBEEF"; nothing read gives "". */
    public static String decode(byte[] buffer, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(String.format("%02X", buffer[i] & 0xFF));
        }
        return builder.toString();
    }

    /** The length header of a frame of the given payload length. */
    public static byte encodeLength(int length) {
        return (byte) length;
    }
}
