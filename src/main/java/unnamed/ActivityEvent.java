package unnamed;

import kotlin.reflect.KClass;

/**
 * An event on AppEventBus for one screen, named by its activity class.
 */
public final class ActivityEvent {
    public final KClass<?> activity;

    private ActivityEvent(KClass<?> activity) {
        this.activity = activity;
    }

    public static ActivityEvent of(KClass<?> activity) {
        return new ActivityEvent(activity);
    }
}
