/*
 * Builds one static CompactSet from 18 Integer values at class load. Six are stored directly and
 * the 12 in rest are copied into slots 6 to 17, so slot 6 holds 737532.
 */
package unnamed;

public abstract class LookupTable {
    public static final CompactSet table;

    static {
        Integer[] rest = {737532, 9126140, 33904892, 202070268, 744444, 67108860, 743676, 3152124, 88316, 81980,
                205215996, 3890172};
        int threshold = CompactSet.threshold;
        Object[] elements = new Object[18];
        elements[0] = 12;
        elements[1] = 252;
        elements[2] = 6396;
        elements[3] = 4;
        elements[4] = 3145980;
        elements[5] = 82172;
        System.arraycopy(rest, 0, elements, 6, 12);
        table = CompactSet.construct(18, elements);
    }
}
