package unnamed;

import java.util.HashMap;

/** The delayed listening-mode writes not yet run, by property name (DeviceUpdateCoroutine). */
public final class PropertyDebouncer {
    public static final HashMap pendingTasks = new HashMap();

    private PropertyDebouncer() {
    }
}
