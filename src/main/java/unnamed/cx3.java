package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** kotlinx-coroutines' SupervisorJob() under the name these files give it. */
public final class cx3 {
    private cx3() {}

    public static CompletableJob d() {
        return SupervisorKt.SupervisorJob(null);
    }
}
