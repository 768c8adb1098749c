/*
 * Maps an integer to the SealStatus whose getValue equals it. A linear scan over values() stops at
 * the first match and returns NONE when nothing matches.
 */
package unnamed;

public final class ValueEnumResolver {
    public static SealStatus fromValue(int value) {
        SealStatus sealStatus;
        SealStatus[] values = SealStatus.values();
        int length = values.length;
        int index = 0;
        while (true) {
            sealStatus = null;
            if (index >= length) {
                break;
            }
            SealStatus candidate = values[index];
            if (candidate.getValue() == value) {
                sealStatus = candidate;
                break;
            }
            index++;
        }
        return sealStatus == null ? SealStatus.NONE : sealStatus;
    }
}
