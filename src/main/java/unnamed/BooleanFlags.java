/*
 * Value object of three booleans that compares equal field by field, with a shared EMPTY instance
 * whose flags are all false.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class BooleanFlags {
    public static final BooleanFlags EMPTY;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;

    static {
        BooleanFlags flags = new BooleanFlags();
        flags.firstFlag = false;
        flags.secondFlag = false;
        flags.thirdFlag = false;
        // Orders the flag stores before EMPTY is published, so a thread that sees EMPTY also sees
        // its fields.
        VarHandle.storeStoreFence();
        EMPTY = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && BooleanFlags.class == obj.getClass()) {
            BooleanFlags flags = (BooleanFlags) obj;
            if (this.firstFlag == flags.firstFlag && this.secondFlag == flags.secondFlag && this.thirdFlag == flags.thirdFlag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        boolean first = this.firstFlag;
        // Packs first, second and third into bits 2, 1 and 0, giving 0 to 7 with equal objects
        // hashing alike; e.g. first and third set gives 4 + 1 = 5.
        return ((this.thirdFlag ? 1 : 0) << 0) + ((this.secondFlag ? 1 : 0) << 1) + ((first ? 1 : 0) << 2);
    }
}
