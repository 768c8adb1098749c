package unnamed;

/**
 * A mutable holder; activity stays null until it is assigned.
 */
public final class ActivityHolder {

    public ContextHost activity;
}
