package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Fails a `when` that met a value none of its branches names. */
public final class UnmatchedWhen {
    private UnmatchedWhen() {
    }

    public static void o() {
        throw new NoWhenBranchMatchedException();
    }
}
