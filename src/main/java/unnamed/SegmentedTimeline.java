/*
 * Constant-rate seek map. The data after a start offset is cut into equal segments of
 * format.segmentSize units, and segment k starts at k × segmentCount / timescale seconds. frameAt
 * maps a time to a segment index and returns that segment's point, alone or paired with the next
 * one when the time falls after its start.
 */
package unnamed;

import java.math.RoundingMode;

public final class SegmentedTimeline implements FrameSource {
    public final SegmentFormat format;
    public final int segmentCount;
    public final long segmentDurationUs;
    public final long segmentCountTotal;
    public final long durationUs;

    public SegmentedTimeline(SegmentFormat format, int i, long j, long j2) {
        this.format = format;
        this.segmentCount = i;
        this.segmentDurationUs = j;
        // segmentDurationUs acts as the start offset, both here and in the positions frameAt
        // builds. For example, offset 44, end 444 and segmentSize 4 give 100 segments.
        this.segmentCountTotal = (j2 - j) / format.segmentSize;
        this.durationUs = segmentStartUs(this.segmentCountTotal);
    }

    @Override // unnamed.FrameSource
    public final boolean isReady() {
        return true;
    }

    @Override // unnamed.FrameSource
    public final SeekPoints frameAt(long j) {
        SeekPoints seekPoints;
        // With timescale 48000 and segmentCount 1024, t = 50000 gives index 2, which starts at
        // 42666 µs at position 52. Because 42666 < 50000 and 2 is not the last index, segment 3
        // (64000 µs, position 56) is paired with it.
        long j2 = (this.format.timescale * j) / (this.segmentCount * 1000000L);
        long jClamp = BrowserConstants.clamp(j2, 0L, this.segmentCountTotal - 1);
        int i = this.format.segmentSize;
        long j3 = this.segmentDurationUs;
        long jSegmentStartUs = segmentStartUs(jClamp);
        SeekPoint seekPoint = new SeekPoint(jSegmentStartUs, (i * jClamp) + j3);
        if (jSegmentStartUs < j && jClamp != this.segmentCountTotal - 1) {
            long j4 = 1 + jClamp;
            long jSegmentStartUs2 = segmentStartUs(j4);
            SeekPoint seekPoint2 = new SeekPoint(jSegmentStartUs2, (i * j4) + j3);
            SeekPoints seekPoints2 = new SeekPoints();
            seekPoints2.first = seekPoint;
            seekPoints2.second = seekPoint2;
            seekPoints = seekPoints2;
        } else {
            SeekPoints seekPoints3 = new SeekPoints();
            seekPoints3.first = seekPoint;
            seekPoints3.second = seekPoint;
            seekPoints = seekPoints3;
        }
        return seekPoints;
    }

    @Override // unnamed.FrameSource
    public final long getDuration() {
        return this.durationUs;
    }

    public final long segmentStartUs(long j) {
        long jMultiplyDivide = j * this.segmentCount;
        long j2 = this.format.timescale;
        String str = BrowserConstants.TAG;
        return BrowserConstants.multiplyDivide(jMultiplyDivide, 1000000L, j2, RoundingMode.DOWN);
    }
}
