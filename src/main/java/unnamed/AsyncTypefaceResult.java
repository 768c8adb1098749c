/*
 * Immutable-style box holding one result object, with equality, hashing and text all based only on
 * that value. Instances are built through the static factory so the write to the field is fenced
 * before the object is returned.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

public final class AsyncTypefaceResult {
    public Object result;

    public static final AsyncTypefaceResult of(Object result) {
        AsyncTypefaceResult instance = new AsyncTypefaceResult();
        instance.result = result;
        // Orders the store to result before any later store that publishes the instance, so
        // another thread that sees the reference also sees the value.
        VarHandle.storeStoreFence();
        return instance;
    }

    @Override
    public final boolean equals(Object other) {
        Object value = this.result;
        if (other instanceof AsyncTypefaceResult) {
            // Compares with a null-tolerant check, so two boxes both holding null are equal, which
            // matches hashCode returning 0 for null.
            return Intrinsics.areEqual(value, ((AsyncTypefaceResult) other).result);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object value = this.result;
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        return "AsyncTypefaceResult(result=" + this.result + ")";
    }
}
