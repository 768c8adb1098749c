/*
 * Builds a lookup from each LifecycleEvent ordinal to a switch case number, from ON_CREATE as 1
 * through ON_ANY as 7; any event not listed keeps 0.
 */
package unnamed;

public abstract class LifecycleEventMapping {
    // Switch indices for lifecycle events, keyed by ordinal.
    public static final int[] eventIndices;

    static {
        int[] indices = new int[LifecycleEvent.values().length];
        // Each entry has its own catch, so a constant missing at run time leaves only that slot at
        // 0 instead of failing class setup.
        try {
            indices[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        eventIndices = indices;
    }
}
