package unnamed;

/** A start or stop signal a screen collects to begin or cancel its work. */
public abstract class LifecycleSignal {
}
