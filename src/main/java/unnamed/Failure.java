/*
 * Serializable wrapper around a Throwable. Two instances are equal when their causes are equal or
 * both null, yet hashCode needs a non-null cause.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {
    public Throwable cause;

    @Override
    public final boolean equals(final Object o) {
        return o instanceof Failure && Intrinsics.areEqual(this.cause, ((Failure) o).cause);
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.cause + ')';
    }
}
