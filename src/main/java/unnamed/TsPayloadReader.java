/*
 * The static helpers decode bytes without moving the buffer. writeStartCode resets scratch to an
 * empty array, sets hasWrittenPadding and calls input.l() for every kind.
 */
package unnamed;

public final class TsPayloadReader {
  public final int kind;
  public TimeOffsetAdjuster timestampAdjuster;
  public boolean isSeekable;
  public ByteBuffer2 scratch;
  public boolean hasWrittenPadding;
  public boolean isStarted;
  public long pendingPts;
  public long baseTimeUs;
  public long lastPts;

  public TsPayloadReader(int kind) {
    this.kind = kind;
  }

  public static long readScrTimestamp(ByteBuffer2 buffer) {
    final int start = buffer.position;
    // Needs 9 bytes and restores the position after copying them. Short input or a failed
    // marker-bit check returns Long.MIN_VALUE + 1.
    if (buffer.bytesLeft() < 9) {
      return -9223372036854775807L;
    }
    byte[] data = new byte[9];
    buffer.readBytes(data, 0, 9);
    buffer.setPosition(start);
    if ((data[0] & 0xC4) != 0x44
        || (data[2] & 0x04) != 0x04
        || (data[4] & 0x04) != 0x04
        || (data[5] & 0x01) != 0x01
        || (data[8] & 0x03) != 0x03) {
      return -9223372036854775807L;
    }

    // Assembles a 33-bit value from bit fields, skipping the marker bits. Example: bytes 44 00 04
    // 00 0C 01 00 00 03 pass the checks and give 1, taken from bits 7..3 of byte 4.
    long pts = ((long) (data[0] & 0x38) >> 3) << 30;
    pts |= ((long) (data[0] & 0x03)) << 28;
    pts |= ((long) (data[1] & 0xFF)) << 20;
    pts |= ((long) (data[2] & 0xF8) >> 3) << 15;
    pts |= ((long) (data[2] & 0x03)) << 13;
    pts |= ((long) (data[3] & 0xFF)) << 5;
    pts |= ((long) (data[4] & 0xF8) >> 3);

    return pts;
  }

  /**
   * Example: bytes 00 00 01 02 give 258. offset + 3 must lie within the array.
   */
  public static int readBigEndianInt(int offset, byte[] buffer) {
    return (buffer[offset] & 0xFF) << 24
        | (buffer[offset + 1] & 0xFF) << 16
        | (buffer[offset + 2] & 0xFF) << 8
        | (buffer[offset + 3] & 0xFF);
  }

  public final void writeStartCode(hg input) {
    switch (kind) {
      default:
        // fall through
      case 0:
        scratch.reset(BrowserConstants.EMPTY_BYTES.length, BrowserConstants.EMPTY_BYTES);
        hasWrittenPadding = true;
        input.l();
        break;
      case 1:
        scratch.reset(BrowserConstants.EMPTY_BYTES.length, BrowserConstants.EMPTY_BYTES);
        hasWrittenPadding = true;
        input.l();
        break;
    }
  }
}
