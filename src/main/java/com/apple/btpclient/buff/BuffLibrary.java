/*
 * Bridges Java to the BTPClient native library, which is loaded once when the class initializes.
 * Each instance wraps a native handle passed to the constructor. Native code calls
 * event_handler_callback, which turns a progress count into a percentage for the attached
 * ProgressListener. toResult converts integer return codes into BuffResult values.
 */
package com.apple.btpclient.buff;

import listener.ProgressListener;

public class BuffLibrary {
    public long handle;
    public int total;
    public float progressPercent;
    public byte state;
    public long length;
    static {
        // Runs before any native method can be called; if the library cannot be found, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("BTPClient");
    }
    public ProgressListener listener;

    public BuffLibrary(long buffHandler) {
        this.handle = buffHandler;
        this.state = 1;
    }

    // Called from native code to report progress against the total.
    private void event_handler_callback(int progress) {
        if(listener != null) {
            listener.reset();
            // For example, progress 50 with total 200 gives 25.0, while a total of zero yields -1
            // instead of dividing.
            float currentProgressPercent = total == 0? -1 : (progress * 100.0f) / (float) total;
            // The listener is reset on every callback but only notified when the percentage
            // differs from the last one reported.
            if(this.progressPercent != currentProgressPercent) {
                this.progressPercent = currentProgressPercent;
                listener.onProgress(this.progressPercent);
            }
        }
    }

    public static BuffResult toResult(int result) {
        decodeString().intern();
        BuffResult r = BuffResult.BUFF_RESULT_ERROR_UNKNOWN;
        switch (result) {
            case 0:
                r = BuffResult.BUFF_RESULT_SUCCESS;
                break;
            case -1:
                r = BuffResult.BUFF_RESULT_ERROR_UNKNOWN;
                break;
            case -2:
                r = BuffResult.BUFF_RESULT_ERROR_INVALID_PARAMETER;
                break;
            case -3:
                r = BuffResult.BUFF_RESULT_ERROR_OUT_OF_MEMORY;
                break;
            case -4:
                r = BuffResult.BUFF_RESULT_ERROR_FILE;
                break;
            case -5:
                r = BuffResult.BUFF_RESULT_ERROR_TIMEOUT;
                break;
            case -6:
                r = BuffResult.BUFF_RESULT_ERROR_TX_CANCELED;
                break;
            // Any code outside 0 to -6, such as -7 or 1, maps to the unknown error.
            default:
                r = BuffResult.BUFF_RESULT_ERROR_UNKNOWN;
        }
        return r;
    }

    /* *********************JNI FUNCTIONS********************** */

    public final native int ˊ(long buffWriterHandler, String fileName, int schemaVersion);

    public final native long ˊ(long buffWriterHandler, long buff, byte length);

    public final native int ˊ(long buffWriterHandler);

    public final native int ˋ(long buffWriterHandler);
    /* ********************************************************** */

    private static final byte[] bytesTable = {124, 38, -122, -119, -39, 27, 12, 38, -17, 19, -4, 29, -5, 5};

    // Builds an 11-byte string from the table.
    public static String decodeString() {
        byte[] buff = new byte[11];
        int buffIdx = 0;
        int tableIdx = 4;
        int idx = 66;
        while (true) {
            buff[buffIdx++] = (byte) idx;
            if (buffIdx == 11) {
                return new String(buff, 0);
            }
            // Each next byte is the previous one plus 12 minus the next table entry, reading
            // entries 4 through 13. String(byte[], int) with a high byte of 0 makes each char the
            // unsigned byte value.
            idx = idx + 12 + -bytesTable[tableIdx++];
        }
    }
}
