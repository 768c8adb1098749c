package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Fails a `when` that met a value none of its branches names. */
public final class bd2 {
    private bd2() {
    }

    public static void o() {
        throw new NoWhenBranchMatchedException();
    }
}
