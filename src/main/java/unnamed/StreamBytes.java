/*
 * Reads an input stream completely into one byte array. Bytes are filled into growing chunks kept
 * in a queue, and the chunks are copied together at end of stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class StreamBytes {
    static {
        new NullOutputStream();
    }

    /**
     * i is the total byte count. The first chunk is returned as is when it holds every byte;
     * otherwise it is copied into an array of length i and later chunks fill the rest in order.
     */
    public static byte[] joinChunks(ArrayDeque arrayDeque, int i) {
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) arrayDeque.remove();
        if (first.length == i) {
            return first;
        }
        int length = i - first.length;
        byte[] copyOf = Arrays.copyOf(first, i);
        while (length > 0) {
            byte[] chunk = (byte[]) arrayDeque.remove();
            int min = Math.min(length, chunk.length);
            System.arraycopy(chunk, 0, copyOf, i - length, min);
            length -= min;
        }
        return copyOf;
    }

    // Reads the stream in growing chunks, up to the largest possible array size.
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ArrayDeque arrayDeque = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first chunk size comes out as 128.
        int min = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int i = 0;
        while (i < 2147483639) {
            int min2 = Math.min(min, 2147483639 - i);
            byte[] chunk = new byte[min2];
            arrayDeque.add(chunk);
            int i2 = 0;
            while (i2 < min2) {
                int read = inputStream.read(chunk, i2, min2 - i2);
                if (read == -1) {
                    return joinChunks(arrayDeque, i);
                }
                i2 += read;
                i += read;
            }
            // Chunk sizes grow 128, 512, 2048, 8192 and then double to 16384, 32768 and so on,
            // clamped to int range.
            min = LazyFactory.clampToInt(min * ((long) (min < 4096 ? 4 : 2)));
        }
        // At the array size limit, one more byte read tells whether the stream held more than
        // fits.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return joinChunks(arrayDeque, 2147483639);
    }
}
