/*
 * Value key wrapping a ValueSet, with a shared DEFAULT built from 2, 1 and 5. Equality compares
 * only version; hashCode mixes version with fixed nulls and TRUE flags, so equal keys still hash
 * alike.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public final class VersionKey {
    public static final VersionKey DEFAULT;
    public ValueSet version;
    static {
        ValueSet create = ValueSet.of(2, 1, 5);
        VersionKey versionKey = new VersionKey();
        versionKey.version = create;
        // Makes the version write visible before DEFAULT is published.
        VarHandle.storeStoreFence();
        DEFAULT = versionKey;
    }

    @Override public final boolean equals(Object o) {
        if (!(o instanceof VersionKey)) return false;
        VersionKey other = (VersionKey) o;
        return this.version.equals(other.version);
    }

    @Override public final int hashCode() {
        return Objects.hash(
                this.version,
                null,
                null,
                Boolean.TRUE,
                Boolean.TRUE,
                Boolean.TRUE,
                Boolean.TRUE,
                Boolean.TRUE
        );
    }
}
