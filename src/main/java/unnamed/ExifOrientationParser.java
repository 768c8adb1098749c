/*
 * Reads only the EXIF orientation of an image and never identifies its type: both getType
 * overloads report UNKNOWN. The ByteBuffer overload wraps the buffer in a stream and delegates to
 * the stream overload. That overload does the parsing through ExifReader.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageHeaderParser {
    /**
     * Returns the EXIF orientation of the given image: 1 where the tag is missing or
     * unreadable, -1 where it reads 0, else the tag's value.
     */
    @Override
    public final int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        ExifReader exifReader = new ExifReader(is);
        int orientation = 1;
        ExifTag tag = exifReader.findTag("Orientation");
        if (tag != null) {
            int defaultValue = 1;
            try {
                // The value is read in the byte order ExifReader detected. A value that cannot be
                // parsed as a number falls back to 1.
                orientation = tag.getValueAsInt(exifReader.byteOrder);
            } catch (NumberFormatException nfe) {
                orientation = defaultValue;
            }
        }
        // For example, a tag reading 6 returns 6, a tag reading 0 returns -1, and a missing tag
        // returns 1.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public final int getOrientation(final ByteBuffer buffer, final ArrayPool byteArrayPool) throws IOException {
        final AtomicReference scratchCache = BufferIo.scratchCache;
        final ByteBufferInputStream byteBufferInputStream = new ByteBufferInputStream();
        byteBufferInputStream.markPosition = -1;
        byteBufferInputStream.buffer = buffer;

        // The fence keeps the two field writes above ordered before the stream is handed on to the
        // parser.
        VarHandle.storeStoreFence();

        return getOrientation(byteBufferInputStream, byteArrayPool);
    }

    @Override
    public final ImageHeaderParser$ImageType getType(ByteBuffer buffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser$ImageType getType(InputStream is) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }
}
