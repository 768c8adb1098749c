/*
 * Value type holding presence flags and ids for left and right, with equals, hashCode and toString
 * over all four fields.
 */
package unnamed;

public final class EarCushionInfo {
    public final boolean leftPresence;

    public final int leftId;

    public final boolean rightPresence;

    public final int rightId;

    /**
     * Parameter order differs from field order: both ids come before both presence flags.
     */
    public EarCushionInfo(int leftId, int rightId, boolean leftPresence, boolean rightPresence) {
        this.leftPresence = leftPresence;
        this.leftId = leftId;
        this.rightPresence = rightPresence;
        this.rightId = rightId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EarCushionInfo)) return false;
        EarCushionInfo tmIterator = (EarCushionInfo) other;
        if (leftPresence != tmIterator.leftPresence) return false;
        if (leftId != tmIterator.leftId) return false;
        if (rightPresence != tmIterator.rightPresence) return false;
        return rightId == tmIterator.rightId;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in the same order that equals compares them, so
        // equal instances hash alike.
        int code = Boolean.hashCode(leftPresence);
        code = code * 31 + Integer.hashCode(leftId);
        code = code * 31 + Boolean.hashCode(rightPresence);
        code = code * 31 + Integer.hashCode(rightId);

        return code;
    }

    @Override
    public final String toString() {
        // The text uses the label EarCushionInfoData rather than the class name.
        return "EarCushionInfoData(leftPresence=" + leftPresence + ", leftId=" + leftId + ", rightPresence=" + rightPresence + ", rightId=" + rightId + ")";
    }
}
