/*
 * Parses a bit-packed header from a payload unit of type 1 and records the profile, the frame
 * kind, several presence flags, an extra count and three colour description bytes in final fields.
 * The constructor copies the remaining bytes through a read-only view, so the source buffer's
 * position is unchanged, and reads them in order with a BitReader. Most fields are skipped, and
 * later reads depend on flags read earlier, so the reads must stay in exactly this order or every
 * following field shifts.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class StreamHeaderParser {
    public final int profile;
    public final boolean isSimpleFrame;
    public final boolean hasExtension;
    public final boolean hasCrc;
    public final boolean hasPostfix;
    public final boolean hasDownmix;
    public final boolean hasCore;
    public final int extraCount;
    public final boolean hasPresence;
    public final boolean hasSecondary;
    public final byte colorPrimaries;
    public final byte transferCharacteristics;
    public final byte matrixCoefficients;
    public final boolean hasFlag;
    public final boolean hasReserved;

    public StreamHeaderParser(PayloadUnit decoderInputBuffer) {
        int type = decoderInputBuffer.type;
        ByteBuffer byteBuffer = decoderInputBuffer.payload;
        // Any other payload type throws before any bits are read.
        Assertions.checkArgument(type == 1);
        int limit = byteBuffer.remaining();
        byte[] headerData = new byte[limit];
        byteBuffer.asReadOnlyBuffer().get(headerData);
        BitReader bitsReader = new BitReader(limit, headerData);
        // The profile is the first three bits, 0 to 7; profiles 0, 1 and 2 change later branches.
        this.profile = bitsReader.readBits(3);
        bitsReader.skipBit();
        this.isSimpleFrame = bitsReader.readBit();
        // Simple frames carry a short fixed part: five bits are consumed, and no extension or CRC
        // data follows.
        if (isSimpleFrame) {
            bitsReader.readBits(5);
            this.hasExtension = false;
            this.hasCrc = false;
        } else {
            // The 64-bit skip and the optional variable-length run are consumed only when this bit
            // is set.
            if (bitsReader.readBit()) {
                bitsReader.skipBits(64);
                if (bitsReader.readBit()) {
                    int lsbit = 0;
                    // Counts zero bits up to the first one bit; e.g. bits 0, 0, 1 give lsbit 2,
                    // and 2 more bits are then skipped. A run of 32 or more skips nothing further.
                    while (!bitsReader.readBit()) {
                        ++lsbit;
                    }
                    if (lsbit < 32) {
                        bitsReader.skipBits(lsbit);
                    }
                }
                this.hasExtension = bitsReader.readBit();
                if (this.hasExtension) {
                    bitsReader.skipBits(47);
                }
            } else {
                this.hasExtension = false;
            }
            this.hasCrc = bitsReader.readBit();
            // The loop runs substreamCount + 1 times, so 0 still reads one entry and 2 reads
            // three.
            int substreamCount = bitsReader.readBits(5);
            for (int index = 0; index <= substreamCount; ++index) {
                bitsReader.skipBits(12);
                if (index == 0) {
                    // An entry whose five-bit value exceeds 7 carries one extra bit, which is read
                    // for the first entry and skipped for later ones; either way one bit is
                    // consumed.
                    if (bitsReader.readBits(5) > 7) {
                        bitsReader.readBit();
                    }
                } else if (bitsReader.readBits(5) > 7) {
                    bitsReader.skipBit();
                }
                if (this.hasExtension) {
                    bitsReader.skipBit();
                }
                // With CRC enabled, each entry may carry four more bits behind a one-bit flag.
                if (this.hasCrc) {
                    if (bitsReader.readBit()) {
                        if (index == 0) {
                            bitsReader.readBits(4);
                        } else {
                            bitsReader.skipBits(4);
                        }
                    }
                }
            }
        }
        // Two four-bit values give the widths of the next two fields, each plus one; e.g. 15 means
        // 16 bits.
        int widthBits = bitsReader.readBits(4);
        int heightBits = bitsReader.readBits(4);
        bitsReader.skipBits(widthBits + 1);
        bitsReader.skipBits(heightBits + 1);
        // Only non-simple frames can have the postfix bits; simple frames leave hasPostfix false.
        if (!this.isSimpleFrame) {
            this.hasPostfix = bitsReader.readBit();
        } else {
            this.hasPostfix = false;
        }
        if (this.hasPostfix) {
            bitsReader.skipBits(4);
            bitsReader.skipBits(3);
        }
        bitsReader.skipBits(3);
        // Simple frames always report core and downmix present and an extra count of 0.
        if (this.isSimpleFrame) {
            this.hasDownmix = true;
            this.hasCore = true;
            this.extraCount = 0;
        } else {
            bitsReader.skipBits(4);
            boolean hasExhSync = bitsReader.readBit();
            if (hasExhSync) {
                bitsReader.skipBits(2);
            }
            // True if either of two bits is set; the second is read only when the first is 0, so
            // one or two bits are consumed.
            this.hasCore = bitsReader.readBit() || bitsReader.readBit();
            // When core is absent this is true with no bits read; otherwise up to two more bits
            // decide it, again with short-circuit reads.
            this.hasDownmix = !this.hasCore || bitsReader.readBit() || bitsReader.readBit();
            if (hasExhSync) {
                // Three bits give 0 to 7, which is stored as 1 to 8.
                this.extraCount = bitsReader.readBits(3) + 1;
            } else {
                this.extraCount = 0;
            }
        }
        bitsReader.skipBits(3);
        boolean hasThirdPresenceInfo = bitsReader.readBit();
        // Needs profile 2 and the bit just read; only then is one more bit read for the field.
        if (this.profile != 2 || !hasThirdPresenceInfo) {
            this.hasPresence = false;
        } else {
            this.hasPresence = bitsReader.readBit();
        }
        // Profile 1 reads no bit here and never has a secondary part.
        if (this.profile != 1) {
            this.hasSecondary = bitsReader.readBit();
        } else {
            this.hasSecondary = false;
        }
        // This local shadows the field of the same name and gates the three colour bytes, which
        // stay 0 when it is false.
        boolean hasPresence = bitsReader.readBit();
        byte colorPrimaries = 0;
        byte transferCharacteristics = 0;
        byte matrixCoefficients = 0;
        if (hasPresence) {
            colorPrimaries = (byte)bitsReader.readBits(8);
            transferCharacteristics = (byte)bitsReader.readBits(8);
            matrixCoefficients = (byte)bitsReader.readBits(8);
        }
        this.colorPrimaries = colorPrimaries;
        this.transferCharacteristics = transferCharacteristics;
        this.matrixCoefficients = matrixCoefficients;
        if (this.hasSecondary) {
            bitsReader.skipBit();
            this.hasFlag = false;
            this.hasReserved = false;
        } else if ((this.colorPrimaries == 1) && (this.transferCharacteristics == 13) && (this.matrixCoefficients == 0)) {
            this.hasFlag = false;
            this.hasReserved = false;
        } else {
            bitsReader.skipBit();
            // Profile 0 sets both flags and profile 1 clears both. Other profiles without the
            // presence field set only hasFlag; with it, up to two bits decide, and the second is
            // read only if the first is set.
            if (this.profile == 0) {
                this.hasFlag = true;
                this.hasReserved = true;
            } else if (this.profile == 1) {
                this.hasFlag = false;
                this.hasReserved = false;
            } else if (!this.hasPresence) {
                this.hasFlag = true;
                this.hasReserved = false;
            } else {
                this.hasFlag = bitsReader.readBit();
                if (this.hasFlag) {
                    this.hasReserved = bitsReader.readBit();
                } else {
                    this.hasReserved = false;
                }
            }
            // When both flags are set, two more bits follow.
            if (this.hasFlag && this.hasReserved) {
                bitsReader.readBits(2);
            }
        }
        // One trailing bit is consumed last.
        bitsReader.skipBit();
    }
}
