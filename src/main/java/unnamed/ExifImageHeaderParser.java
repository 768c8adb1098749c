/*
 * Offers two static checks, each reachable from an InputStream or a ByteBuffer: type detection and
 * Exif orientation. The four overrides wrap their input in a reader and delegate to getType or
 * getOrientation. getOrientation walks the JPEG segments to the Exif segment. It borrows an array
 * from the pool for that segment, and readTiffOrientation searches the TIFF entries inside it. A
 * zw0 thrown by the reader is caught and turned into UNKNOWN or -1 rather than propagated.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Detects the image type from its header and parses the orientation from the Exif header if one
 * is available.
 */
public final class ExifImageHeaderParser implements f62 {

    private static final int GIF_HEADER = 0x474946;
    private static final int PNG_HEADER = 0x89504E47;
    // "RIFF"
    private static final int WEBP_HEADER = 0x52494646;

    // "VP8" followed by the format byte.
    private static final int VP8_HEADER = 0x56503800;
    private static final int VP8_HEADER_MASK = 0xFFFFFF00;
    /**
     * Flag bits tested in the value read after skipping four bytes past the chunk id: 0x10 and 0x2
     * for the extended form, 0x8 for the lossless form.
     */
    private static final int WEBP_EXTENDED_ALPHA_FLAG = 1 << 4;
    private static final int WEBP_LOSSLESS_ALPHA_FLAG = 1 << 3;
    private static final int ANIMATED_WEBP_MASK = 0x2;

    // 'avis' and 'avif' brands of an ISO BMFF 'ftyp' box.
    private static final int ANIMATED_AVIF_HEADER = 0x61766973;
    private static final int AVIF_HEADER = 0x61766966;

    // "Exif\0\0"
    public static final byte[] JPEG_EXIF_SEGMENT_PREAMBLE_BYTES =
            "Exif\0\0".getBytes(Charset.forName("UTF-8"));

    private static final int SEGMENT_START_ID = 0xFFD8;
    private static final int EXIF_SEGMENT_TYPE = 0xE1;
    private static final int ORIENTATION_TAG_TYPE = 0x0112;
    private static final int SEGMENT_SOS = 0xDA;
    private static final int MOTOROLA_TIFF_MAGIC_NUMBER = 0x4D4D;
    private static final int INTEL_TIFF_MAGIC_NUMBER = 0x4949;
    private static final int ORIENTATION_UNKNOWN = -1;

    /**
     * Indexed by the TIFF format code. Codes below 1 or above 12 are rejected before lookup, so
     * index 0 is never read.
     */
    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    @Override
    public final ImageHeaderParser$ImageType d(InputStream is) throws IOException {
        return getType(new AccessibilityNodeManager(28, is));
    }

    @Override
    public final ImageHeaderParser$ImageType a(ByteBuffer byteBuffer) throws IOException {
        // A null buffer is rejected before a reader is built over it.
        CamConstants.checkNotNull(byteBuffer, "Argument must not be null");
        return getType(new yw0(byteBuffer));
    }

    /**
     * Tests run in a fixed order: JPEG, GIF, PNG, then RIFF-based WebP, and anything else is tried
     * as AVIF. Each later test reuses header, extended by shifting in the next read.
     */
    public static ImageHeaderParser$ImageType getType(ax0 reader) throws IOException {
        try {
            final int firstTwoBytes = reader.f();
            // JPEG.
            if (firstTwoBytes == 0xFFD8) {
                return ImageHeaderParser$ImageType.JPEG;
            }

            // The first value is shifted left 8 bits and the next read is ORed in, so header grows
            // one read at a time.
            int header = firstTwoBytes << 8 | reader.h();
            if (header == GIF_HEADER) {
                return ImageHeaderParser$ImageType.GIF;
            }

            header = header << 8 | reader.h();
            // PNG.
            if (header == PNG_HEADER) {
                // Skip to the IHDR color type; types 3 and above are reported as having alpha.
                reader.skip(21);
                try {
                    return (reader.h() >= 3)
                            ? ImageHeaderParser$ImageType.PNG_A
                            : ImageHeaderParser$ImageType.PNG;
                } catch (zw0 e) {
                    // A stream that ends before the color type is still reported as PNG, without
                    // alpha.
                    return ImageHeaderParser$ImageType.PNG;
                }
            }

            if (header != WEBP_HEADER) {
                // Not RIFF: look for an AVIF 'ftyp' box, whose size is the first four bytes read.
                int boxType = reader.f() << 16 | reader.f();
                if (boxType != 0x66747970) {
                    return ImageHeaderParser$ImageType.UNKNOWN;
                }

                // An 'avis' major brand decides immediately; an 'avif' major brand only marks the
                // image as still AVIF, which a later 'avis' brand can override.
                int majorBrand = reader.f() << 16 | reader.f();
                if (majorBrand == ANIMATED_AVIF_HEADER) {
                    return ImageHeaderParser$ImageType.ANIMATED_AVIF;
                }
                boolean isStillAvif = majorBrand == AVIF_HEADER;
                // Skip the minor version.
                reader.skip(4);
                // Bytes left for the compatible brands after the 16 bytes read so far.
                int boxLength = header - 16;
                // When the remaining length is not a multiple of 4, the brand scan is skipped and
                // only the major brand decides.
                if (boxLength % 4 == 0) {
                    // At most five compatible brands are read, even when the box declares more.
                    for (int bytesSkipped = 0;
                            bytesSkipped < 5 && boxLength > 0;
                            ++bytesSkipped, boxLength -= 4) {
                        int minorBrand = reader.f() << 16 | reader.f();
                        if (minorBrand == ANIMATED_AVIF_HEADER) {
                            return ImageHeaderParser$ImageType.ANIMATED_AVIF;
                        }
                        if (minorBrand == AVIF_HEADER) {
                            isStillAvif = true;
                        }
                    }
                }
                if (isStillAvif) {
                    return ImageHeaderParser$ImageType.AVIF;
                }
                return ImageHeaderParser$ImageType.UNKNOWN;
            }

            // Skips the four bytes that follow the RIFF tag.
            reader.skip(4);
            int fourthToSeventhBytes = reader.f() << 16 | reader.f();
            // Any other tag at this point means the file is not recognised.
            if (fourthToSeventhBytes != 0x57454250) {
                return ImageHeaderParser$ImageType.UNKNOWN;
            }

            // The last byte of the first chunk id tells lossless ('L') or extended ('X') WebP.
            int webpType = reader.f() << 16 | reader.f();

            // The mask keeps the upper three bytes for the chunk-id check and leaves the low byte
            // to pick the WebP form.
            if ((webpType & VP8_HEADER_MASK) != VP8_HEADER) {
                return ImageHeaderParser$ImageType.UNKNOWN;
            }

            // The animation bit is tested before the alpha bit, so an animated image with alpha
            // reports ANIMATED_WEBP.
            if ((webpType & 0xFF) == 'X') {
                reader.skip(4);
                short flags = reader.h();
                if ((flags & ANIMATED_WEBP_MASK) != 0) {
                    return ImageHeaderParser$ImageType.ANIMATED_WEBP;
                } else if ((flags & WEBP_EXTENDED_ALPHA_FLAG) != 0) {
                    return ImageHeaderParser$ImageType.WEBP_A;
                } else {
                    return ImageHeaderParser$ImageType.WEBP;
                }
            } else if ((webpType & 0xFF) == 'L') {
                reader.skip(4);
                if ((reader.h() & WEBP_LOSSLESS_ALPHA_FLAG) != 0) {
                    return ImageHeaderParser$ImageType.WEBP_A;
                } else {
                    return ImageHeaderParser$ImageType.WEBP;
                }
            } else {
                // Any other low byte is reported as plain WebP, without alpha.
                return ImageHeaderParser$ImageType.WEBP;
            }

        } catch (zw0 e) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
    }

    /**
     * Parses the image orientation from Exif if possible, otherwise returns -1.
     *
     * <p>Exif JPEG format summary
     *
     * <code>
     * Segment type { 2 bytes } => length { 2 bytes } => data { length - 2 bytes }.
     * </code>
     */
    @Override
    public final int b(InputStream is, tv0 byteArrayPool) throws IOException {
        // The reader is built before the pool is checked for null.
        AccessibilityNodeManager reader = new AccessibilityNodeManager(28, is);
        CamConstants.checkNotNull(byteArrayPool, "Argument must not be null");
        return getOrientation(reader, byteArrayPool);
    }

    @Override
    public final int c(ByteBuffer byteBuffer, tv0 byteArrayPool) throws IOException {
        yw0 reader = new yw0(byteBuffer);
        CamConstants.checkNotNull(byteArrayPool, "Argument must not be null");
        return getOrientation(reader, byteArrayPool);
    }

    /**
     * Returns -1 when the start value fails the marker test, when no Exif segment is found, or
     * when the reader throws zw0. The start test masks with 0xFFD8, so 0xFFD9 also passes because
     * 0xFFD9 & 0xFFD8 equals 0xFFD8.
     */
    public static int getOrientation(ax0 reader, tv0 byteArrayPool) throws IOException {
        try {
            // If it is neither a JPEG nor a TIFF, it doesn't contain Exif.
            final int firstTwoBytes = reader.f();
            if ((firstTwoBytes & 0xFFD8) != SEGMENT_START_ID
                    && firstTwoBytes != MOTOROLA_TIFF_MAGIC_NUMBER
                    && firstTwoBytes != INTEL_TIFF_MAGIC_NUMBER) {
                return ORIENTATION_UNKNOWN;
            }

            int segmentId, segmentLength;
            while (true) {
                // Every segment starts with a 0xFF marker byte.
                if (reader.h() != 0xFF) {
                    segmentLength = -1;
                    break;
                }

                segmentId = reader.h();
                // Start of scan or end of image: no Exif segment was found.
                if (segmentId == SEGMENT_SOS || segmentId == 0xD9) {
                    segmentLength = -1;
                    break;
                }

                // The stored length includes its own two bytes. For example, 0x0010 leaves 14
                // bytes of data to skip or read.
                segmentLength = reader.f() - 2;
                if (segmentId != EXIF_SEGMENT_TYPE) {
                    // Skip this segment.
                    long skipped = reader.skip(segmentLength);
                    // A short skip, as on a truncated stream, ends the search with -1.
                    if (skipped != segmentLength) {
                        segmentLength = -1;
                        break;
                    }
                } else {
                    break;
                }
            }

            // Every break except the one for the Exif segment sets this -1 sentinel.
            if (segmentLength == -1) {
                return ORIENTATION_UNKNOWN;
            }

            byte[] segmentData = (byte[]) byteArrayPool.d(segmentLength, byte[].class);
            try {
                return readTiffOrientation(reader, segmentData, segmentLength);
            } finally {
                byteArrayPool.h(segmentData);
            }
        } catch (zw0 ex) {
            return ORIENTATION_UNKNOWN;
        }
    }

    /**
     * Needs exactly segmentLength bytes read into segmentData; a shorter read returns -1 before
     * anything is parsed.
     */
    public static int readTiffOrientation(ax0 reader,
                                          byte[] segmentData,
                                          int segmentLength)
            throws IOException {
        int read = reader.q(segmentLength, segmentData);
        if (read != segmentLength) {
            return ORIENTATION_UNKNOWN;
        }

        // The segment must start with the "Exif\0\0" preamble.
        boolean hasJpegExifSegmentPreambleBytes =
                segmentData != null && segmentLength > JPEG_EXIF_SEGMENT_PREAMBLE_BYTES.length;
        if (hasJpegExifSegmentPreambleBytes) {
            for (int i = 0; i < JPEG_EXIF_SEGMENT_PREAMBLE_BYTES.length; ++i) {
                if (segmentData[i] != JPEG_EXIF_SEGMENT_PREAMBLE_BYTES[i]) {
                    hasJpegExifSegmentPreambleBytes = false;
                    break;
                }
            }
        }
        if (!hasJpegExifSegmentPreambleBytes) {
            return ORIENTATION_UNKNOWN;
        }

        // After wrap the position is 0, so remaining() equals segmentLength. Every later offset
        // check uses it as the segment's end. limit throws IllegalArgumentException if
        // segmentLength exceeds the array length.
        final ByteBuffer segmentBuffer =
                (ByteBuffer) ((Buffer) ByteBuffer.wrap(segmentData).order(ByteOrder.BIG_ENDIAN))
                        .limit(segmentLength);

        // The TIFF header follows the 6-byte preamble.
        final int tiffHeaderOffset = 6;

        // II for Intel, Little-Endian; anything else is read as Big-Endian.
        short magicNumber = segmentBuffer.remaining() - tiffHeaderOffset >= 2
                ? segmentBuffer.getShort(tiffHeaderOffset)
                : (short) -1;
        segmentBuffer.order(
                magicNumber == INTEL_TIFF_MAGIC_NUMBER ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);

        // The first-IFD pointer lies four bytes into the TIFF header and counts from that header,
        // so it is added to 6. For example, a pointer of 8 gives an IFD at offset 14.
        final int firstIfdOffsetPointer = segmentBuffer.remaining() - (tiffHeaderOffset + 4) >= 4
                ? segmentBuffer.getInt(tiffHeaderOffset + 4)
                : -1;
        final int firstIfdOffset = tiffHeaderOffset + firstIfdOffsetPointer;

        // A missing count yields -1, and a negative count skips the loop, returning -1.
        final short numEntries = segmentBuffer.remaining() - firstIfdOffset >= 2
                ? segmentBuffer.getShort(firstIfdOffset)
                : (short) -1;
        final int MIN_LENGTH_PER_ENTRY = 12;

        for (int i = 0; i < numEntries; ++i) {
            // Entries follow the 2-byte entry count, 12 bytes each.
            final int ithEntryOffset = firstIfdOffset + MIN_LENGTH_PER_ENTRY * i + 2;

            final short tagType = segmentBuffer.remaining() - ithEntryOffset >= 2
                    ? segmentBuffer.getShort(ithEntryOffset)
                    : (short) -1;
            if (tagType != ORIENTATION_TAG_TYPE) {
                continue;
            }

            final short formatCode = segmentBuffer.remaining() - (ithEntryOffset + 2) >= 2
                    ? segmentBuffer.getShort(ithEntryOffset + 2)
                    : (short) -1;
            // Restricting codes to 1..12 keeps the BYTES_PER_FORMAT lookup in range.
            if (formatCode < 1 || formatCode > 12) {
                continue;
            }

            final int componentCount = segmentBuffer.remaining() - (ithEntryOffset + 4) >= 4
                    ? segmentBuffer.getInt(ithEntryOffset + 4)
                    : -1;
            if (componentCount < 0) {
                continue;
            }

            // For example, a count of 1 with format 3 gives 1 + BYTES_PER_FORMAT[3] = 3, which is
            // within the 4-byte limit checked next.
            final int byteCount = componentCount + BYTES_PER_FORMAT[formatCode];
            // An entry's value field starts 8 bytes after the entry start.
            final int tagValueOffset = ithEntryOffset + 8;
            if (byteCount > 4) {
                continue;
            }

            // Any value that would fall outside the segment is skipped, and the search moves to
            // the next entry.
            if (tagValueOffset < 0
                    || tagValueOffset > segmentBuffer.remaining()
                    || byteCount < 0
                    || byteCount + tagValueOffset > segmentBuffer.remaining()) {
                continue;
            }

            // The first orientation entry that passes every check decides the result. It is read
            // as a short in the byte order chosen from the TIFF header.
            return segmentBuffer.remaining() - tagValueOffset >= 2
                    ? segmentBuffer.getShort(tagValueOffset)
                    : ORIENTATION_UNKNOWN;
        }

        return ORIENTATION_UNKNOWN;
    }
}
