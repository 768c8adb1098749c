package internal;

import android.util.Log;

/**
 * Byte and log helpers shared by the BTP client and the bond library.
 */
public final class BtpUtils {
    private static final String TAG = "BtpUtils";

    /** Logs a native result or action code that was not a success. */
    public static void logError(short code) {
        Log.w(TAG, "BTP error " + code);
    }

    /** Keeps the low 8 bits of a flags value. */
    public static byte toFlags(int flags) {
        return (byte) flags;
    }

    /** Formats MAC bytes as upper-case hex pairs joined by colons, e.g. "00:1A:2B:3C:4D:5E". */
    public static String toMacString(byte[] macAddress) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < macAddress.length; i++) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(String.format("%02X", macAddress[i] & 0xFF));
        }
        return builder.toString();
    }

    /** Four bytes, most significant first. */
    public static byte[] intToBytes(int value) {
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** Reads what intToBytes wrote; shorter arrays are read as the low bytes. */
    public static int bytesToInt(byte[] data) {
        int value = 0;
        for (byte b : data) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** One byte: 1 for true, 0 for false. */
    public static byte[] booleanToBytes(boolean value) {
        return new byte[] {(byte) (value ? 1 : 0)};
    }
}
