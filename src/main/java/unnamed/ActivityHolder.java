package unnamed;

/**
 * A mutable holder; activity stays null until it is assigned.
 */
public final class ActivityHolder {

    public ContextHost activity;

    public ActivityHolder() {
    }

    /** LegalActivity's view-model factory holds its screen here; flags is Kotlin's default-argument mask. */
    public ActivityHolder(ContextHost activity, int flags) {
        this.activity = activity;
    }
}
