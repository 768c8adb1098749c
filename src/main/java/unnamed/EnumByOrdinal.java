/*
 * Maps an ordinal back to its OrdinalType by a linear scan; ordinals with no match, including
 * negatives, yield MONE.
 */
package unnamed;

public final class EnumByOrdinal {
    public static OrdinalType fromOrdinal(int ordinal) {
        for (OrdinalType value : OrdinalType.values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return OrdinalType.MONE;
    }
}
