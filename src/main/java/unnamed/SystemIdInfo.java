/*
 * Value holder tying a work spec id and a generation to a system id; it is compared, hashed and
 * printed on all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo jt = (SystemIdInfo) o;
        // workSpecId is compared null-safely, then generation and systemId must match exactly.
        if (!Intrinsics.areEqual(this.workSpecId, jt.workSpecId)) {
            return false;
        }
        if (this.generation != jt.generation) {
            return false;
        }
        return this.systemId == jt.systemId;
    }

    @Override
    public final int hashCode() {
        // workSpecId must be non-null here. Its hash times 31 is combined with generation by
        // StringUtils.mixHash, then systemId is added, since Integer.hashCode returns the int
        // itself.
        int i = this.workSpecId.hashCode() * 31;
        int b = StringUtils.mixHash(this.generation, i, 31);
        return Integer.hashCode(this.systemId) + b;
    }

    @Override
    public final String toString() {
        return StringUtils.appendClosing(new StringBuilder("SystemIdInfo(workSpecId=").append(this.workSpecId).append(", generation=").append(this.generation).append(", systemId="), this.systemId, ')');
    }
}
