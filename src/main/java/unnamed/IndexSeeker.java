/*
 * Runs an interpolating search for the byte position that matches a target timestamp.
 * prepareSegment builds a SeekOperation from the fixed SeekBounds for a requested seek time. The
 * caller then calls scanForDataPosition repeatedly. Each call either returns 1 with a position in
 * TimestampHolder that the caller must move the input to, or reads ahead and lets the
 * TimestampSearcher narrow the floor or ceiling. The search ends when the byte range fits within
 * maxSearchBytes or the searcher reports a result; currentSegment is then cleared and
 * onSeekFinished is called.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

public final class IndexSeeker {
    public final int maxSearchBytes;
    public SeekOperation currentSegment;
    public final SeekBounds index;
    public final TimestampSearcher reader;

    public IndexSeeker(TimestampConverter timestampSeeker, TimestampSearcher scanner, long durationUs, long ceilingTimestamp,
            long floorPosition, long ceilingPosition, long bytesPerFrame, int maxSearchBytes) {
        this.reader = scanner;
        this.maxSearchBytes = maxSearchBytes;
        SeekBounds bounds = new SeekBounds();
        bounds.converter = timestampSeeker;
        bounds.durationUs = durationUs;
        bounds.ceilingTimestamp = ceilingTimestamp;
        bounds.floorPosition = floorPosition;
        bounds.ceilingPosition = ceilingPosition;
        bounds.bytesPerFrame = bytesPerFrame;
        VarHandle.storeStoreFence();
        this.index = bounds;
    }

    /**
     * Reads four bytes starting at offset as a big-endian int. For example, bytes 00 00 01 02 give
     * 258. offset + 3 must be inside the array.
     */
    public static int readBigEndianInt(int offset, byte[] data) {
        int value = (data[offset] & 0xff) << 24;
        value |= (data[offset + 1] & 0xff) << 16;
        value |= (data[offset + 2] & 0xff) << 8;
        return value | (data[offset + 3] & 0xff);
    }

    /**
     * Returns 0 when the input is already at targetPosition. Otherwise it stores the position for
     * the caller and returns 1, meaning the caller must reposition and call again.
     */
    public static int setExtractorPosition(ExtractorInput input, long targetPosition, 
            TimestampHolder timestampHolder) {
        if (targetPosition == input.getPosition()) {
            return 0;
        }
        timestampHolder.position = targetPosition;
        return 1;
    }

    public final int scanForDataPosition(ExtractorInput input, TimestampHolder timestampHolder) {
        long startPos;
        while (true) {
            SeekOperation segment = this.currentSegment;
            // Throws NullPointerException when prepareSegment has not set a segment, or when a
            // finished search has already cleared it.
            segment.getClass();
            long start = segment.floorPosition;
            long end = segment.ceilingPosition;
            startPos = segment.nextSearchPosition;
            
            // Once the floor-to-ceiling range is small enough, the search settles at the floor.
            // For example, floor 1000, ceiling 1500 and maxSearchBytes 1000 leave 500 bytes, so
            // the result is position 1000.
            if (end - start <= this.maxSearchBytes) {
                this.currentSegment = null;
                this.reader.onSeekFinished();
                return setExtractorPosition(input, start, timestampHolder);
            }
            
            // If the probe lies behind the read position or more than 262144 bytes ahead, the
            // caller is asked to seek rather than reading forward to it.
            long bytesToScan = startPos - input.getPosition();
            if (bytesToScan < 0 || bytesToScan > 262144) {
                return setExtractorPosition(input, startPos, timestampHolder);
            }
            
            input.m((int) bytesToScan);
            input.l();
            
            SearchResult dataPosition = this.reader.search(input, segment.targetTimestamp);
            int resultCode = dataPosition.type;
            long newStart = dataPosition.timestamp;
            long newEnd = dataPosition.position;
            
            // Code -3 leaves the loop and finishes at the current probe position.
            if (resultCode == -3) break;
            // The searcher's timestamp field becomes the new floor timestamp and its position
            // field the new floor position; the next probe is then interpolated inside the
            // narrower range.
            if (resultCode == -2) {
                segment.floorTimestamp = newStart;
                segment.floorPosition = newEnd;
                segment.nextSearchPosition = SeekOperation.computeSearchPosition(segment.targetTimestamp,
                        segment.floorTimestamp, segment.ceilingTimestamp,
                        segment.floorPosition, segment.ceilingPosition, segment.bytesPerFrame);
            } else if (resultCode == -1) {
                // Code -1 lowers the ceiling the same way that -2 raises the floor.
                segment.ceilingTimestamp = newStart;
                segment.ceilingPosition = newEnd;
                segment.nextSearchPosition = SeekOperation.computeSearchPosition(segment.targetTimestamp,
                        segment.floorTimestamp, segment.ceilingTimestamp,
                        segment.floorPosition, segment.ceilingPosition, segment.bytesPerFrame);
            } else if (resultCode == 0) {
                // Code 0 is a direct hit. The input is advanced to the reported position only when
                // it lies 0 to 262144 bytes ahead; the search then ends there.
                long skipAmount = newEnd - input.getPosition();
                if (skipAmount >= 0 && skipAmount <= 262144) {
                    input.m((int) skipAmount);
                }
                this.currentSegment = null;
                this.reader.onSeekFinished();
                return setExtractorPosition(input, newEnd, timestampHolder);
            } else {
                // Any other result code is rejected through Intrinsics.
                Intrinsics.throwUninitializedPropertyAccessException("Invalid case");
                return 0;
            }
        }
        
        // Reached only through the -3 break; startPos still holds the probe used for that search.
        this.currentSegment = null;
        this.reader.onSeekFinished();
        return setExtractorPosition(input, startPos, timestampHolder);
    }

    /**
     * Builds the search state for a seek time, starting with floor timestamp 0 and the stored
     * ceiling timestamp and positions. Locals below hold, in order, the ceiling timestamp, floor
     * position, ceiling position and bytes per frame.
     */
    public final void prepareSegment(long segmentStart) {
        SeekOperation segment = this.currentSegment;
        // Repeating a call for the same seek time keeps the search already in progress instead of
        // restarting it.
        if (segment != null && segment.seekTimeUs == segmentStart) {
            return;
        }
        
        SeekBounds indexData = this.index;
        // The converter maps the requested seek time to the timestamp that the searcher compares
        // against.
        long timestampUs = indexData.converter.toTargetTimestamp(segmentStart);
        long startPosition = indexData.ceilingTimestamp;
        long startTimeUs = indexData.floorPosition;
        long endTimeUs = indexData.ceilingPosition;
        long length = indexData.bytesPerFrame;
        
        SeekOperation newSegment = new SeekOperation();
        newSegment.seekTimeUs = segmentStart;
        newSegment.targetTimestamp = timestampUs;
        newSegment.floorTimestamp = 0L;
        newSegment.ceilingTimestamp = startPosition;
        newSegment.floorPosition = startTimeUs;
        newSegment.ceilingPosition = endTimeUs;
        newSegment.bytesPerFrame = length;
        newSegment.nextSearchPosition = SeekOperation.computeSearchPosition(timestampUs, 0L, startPosition, startTimeUs, endTimeUs, length);
        
        // Publishes the fully filled segment before scanForDataPosition can read it.
        VarHandle.storeStoreFence();
        this.currentSegment = newSegment;
    }
}
