/*
 * Exposes frame statistics: counts, drop and frame rates, single frames and the backing buffer.
 */
package unnamed;

public interface FrameMetricsSource {
    int getDroppedCount();

    int getFrameCount();

    float getDropRate();

    float getFrameRate();

    Object getFrame(int i, PropertyRefresher propertyRefresher);

    FrameBuffer getFrameBuffer();
}
