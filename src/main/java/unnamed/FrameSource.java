/*
 * Supplies frame samples by time in microseconds, along with readiness and duration; shouldSkip is
 * false unless overridden.
 */
package unnamed;

public interface FrameSource {

    FrameSample frameAt(long timeUs);

    boolean isReady();

    long getDuration();

    default boolean shouldSkip() {
        return false;
    }
}
