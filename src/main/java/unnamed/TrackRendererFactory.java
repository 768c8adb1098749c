/*
 * Contract over mg3 items and a dp2 scope: configure with size arrays, build an is2, rate items as
 * ints, and return a long.
 */
package unnamed;

public interface TrackRendererFactory {

    void configure(int totalSize, int[] sizes, int[] positions, dp2 scope);

    is2 createSampleStream(mg3[] samples, dp2 scope, int[] positions, int mainSize, int crossSize);

    int getFormatCapabilities(mg3 item);

    int supportsFormat(mg3 item);

    long getDurationUs(int storage, int storageIndex);
}
