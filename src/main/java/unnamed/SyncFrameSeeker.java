/*
 * Seeks by scanning input for a frame whose first two bytes, read big-endian, equal syncWord and
 * whose header ViewFinder.checkFrameHeader accepts. getSeekPoints runs the scan twice, separated
 * by a skip of at least 6 bytes, and compares both results with the target.
 */
package unnamed;

import java.nio.ByteOrder;

public final class SyncFrameSeeker implements PositionSeeker {
  public int syncWord;
  public TimestampHolder fallback;
  public StreamInfo format;


  @Override
  public final SeekResult getSeekPoints(hg input, long targetTimestamp) {
    long position = input.getPosition();
    long findSyncPosition = findSyncPosition(input);
    long position2 = input.e();
    input.f(Math.max(6, format.minFrameSize));
    long findSyncPosition2 = findSyncPosition(input);
    long position3 = input.e();
    // Example: first 1000, second 2000 and target 1500 give type 0 at position2 with
    // -9223372036854775807 (Long.MIN_VALUE + 1). Target 2500 gives -2 with the second result, and
    // target 500 gives -1 with the first.
    return (findSyncPosition > targetTimestamp || findSyncPosition2 <= targetTimestamp)
        ? findSyncPosition2 <= targetTimestamp ? new SeekResult(-2, findSyncPosition2, position3) : new SeekResult(-1, findSyncPosition, position)
        : new SeekResult(0, -9223372036854775807L, position2);
  }

  public final long findSyncPosition(hg input) {
    TimestampHolder fallback = this.fallback;
    StreamInfo format = this.format;
    while (input.e() < input.h() - 6) {
      int syncWord = this.syncWord;
      long start = input.e();
      // 17 bytes hold the 2 sync bytes plus up to 15 header bytes. A -1 count stops filling, and
      // the limit then covers only what was read.
      ByteBuffer2 buffer = new ByteBuffer2(17);
      byte[] header = buffer.data;
      input.r(header, 0, 2);
      boolean matched = false;
      if (buffer.peekShort(0, ByteOrder.BIG_ENDIAN) == syncWord) {
        byte[] data = buffer.data;
        int read = 0;
        while (read < 15) {
          int count = input.i(data, 2 + read, 15 - read);
          if (count == -1) {
            break;
          }
          read += count;
        }
        buffer.setLimit(2 + read);
        input.l();
        input.f((int) (start - input.getPosition()));
        matched = ViewFinder.checkFrameHeader(buffer, format, syncWord, fallback);
      } else {
        input.l();
        input.f((int) (start - input.getPosition()));
      }
      if (matched) {
        break;
      }
      input.f(1);
    }
    // Still being below the bound means the loop broke on a match, so fallback.value, the holder
    // given to checkFrameHeader, is returned; otherwise totalSamples.
    if (input.e() < input.h() - 6) {
      return fallback.value;
    }
    input.f((int) (input.h() - input.e()));
    return format.totalSamples;
  }

}
