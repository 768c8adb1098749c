package unnamed;

/**
 * SealStatus's companion: the status for the integer a device reports.
 */
public final class SealStatusCompanion {
    /** The status carrying value; a value no status carries reads as NONE. */
    public static SealStatus fromValue(int value) {
        for (SealStatus status : SealStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return SealStatus.NONE;
    }

    public SealStatus getSealStatus(int value) {
        return fromValue(value);
    }
}
