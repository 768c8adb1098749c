package unnamed;

import kotlin.KotlinNothingValueException;

/** What the compiler puts after collecting a flow that never ends (a shared or state flow): reaching it throws. */
public final class FlowTermination {
    private FlowTermination() {
    }

    public static void report() {
        throw new KotlinNothingValueException();
    }
}
