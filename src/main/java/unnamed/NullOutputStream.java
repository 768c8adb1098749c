/*
 * Discards all bytes but still checks arguments. Both array writes throw NullPointerException on a
 * null array, and the ranged write also checks offsets.
 */
package unnamed;

import java.io.OutputStream;

/**
 * {@link OutputStream} implementation that discards everything written to it.
 */
public final class NullOutputStream extends OutputStream {

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        bArr.getClass();
        // Passes start, end and array length; example: offset 2 and count 3 give an end of 5.
        Assertions.checkPositionIndexes(i, i + i2, bArr.length);
    }

    @Override
    public final void write(byte[] bArr) {
        bArr.getClass();
    }

    @Override
    public final void write(int i) {
    }
}
