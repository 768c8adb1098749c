/*
 * Extends a frame source with a duration in milliseconds, a channel count and a position-to-time
 * conversion.
 */
package unnamed;

public interface RateLimitedSource extends FrameSource {

    long getDurationMillis();

    long convertTime(long nominalFramePosition);

    int getChannelCount();
}
