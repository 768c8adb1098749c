package unnamed;

import android.view.View;

import kotlinx.coroutines.flow.Flow;

/**
 * R8 gave this name, file by file, to merged classes that take a kind. ConnectionManager2 keeps
 * one as its compat helper, the monitor ViennaApp builds (OnboardingRouter and
 * AutomaticallyAddJobIntentService reach through it); the members of each kind join with their
 * callers.
 */
public class WakeLockManager {
    public final int kind;
    /** Kind 1 (ViennaApp's monitor): the shared device states and the connection events. */
    public Flow states;
    public Flow events;
    /** Kind 11 (PartnerModeFragment's features binding): its features layout, which is also its root. */
    public View featuresLayout;
    public View rootView;

    public WakeLockManager(int kind) {
        this.kind = kind;
    }

    /** Kind 1: a new subscription to the shared device states (the update screens register on it). */
    public AdapterHelper createHelper() {
        return new AdapterHelper(states);
    }
}
