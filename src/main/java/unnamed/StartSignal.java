package unnamed;

/** Tells the collecting screen to start its work. */
public final class StartSignal extends LifecycleSignal {
}
