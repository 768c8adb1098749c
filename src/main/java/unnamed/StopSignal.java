package unnamed;

/** Tells the collecting screen to cancel its work. */
public final class StopSignal extends LifecycleSignal {
    public static final StopSignal INSTANCE = new StopSignal();

    private StopSignal() {
    }
}
