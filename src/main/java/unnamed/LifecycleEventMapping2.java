/*
 * A static table gives each LifecycleEvent constant a fixed number from 1 to 7, and it is filled
 * once when the class initializes.
 */
package unnamed;

public abstract class LifecycleEventMapping2 {
    // Maps LifecycleEvent ordinals to switch case labels.
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        // The table is sized to the enum's constant count at run time. Any ordinal not assigned
        // below keeps 0, which matches none of the numbered cases.
        int[] mapping = new int[LifecycleEvent.values().length];
        // Each lookup is guarded on its own. A constant absent at run time throws
        // NoSuchFieldError, which is skipped, so its slot stays 0 and the other entries are still
        // filled.
        try {
            mapping[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_RESUME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = mapping;
    }
}
