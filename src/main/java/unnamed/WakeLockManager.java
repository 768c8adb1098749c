package unnamed;

/**
 * R8 gave this name, file by file, to merged classes that take a kind. ConnectionManager2 keeps
 * one as its compat helper, the monitor ViennaApp builds (OnboardingRouter and
 * AutomaticallyAddJobIntentService reach through it); the members of each kind join with their
 * callers.
 */
public class WakeLockManager {
    public final int kind;

    public WakeLockManager(int kind) {
        this.kind = kind;
    }
}
