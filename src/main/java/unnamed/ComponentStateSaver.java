/*
 * Builds a saved-state Bundle for its host, choosing behavior by kind. Kind 0 copies the host's
 * result registry into a fresh Bundle. Any other kind first stops the host and then returns an
 * empty Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class ComponentStateSaver implements BundleProvider {
    public final int kind;
    public ContextHost host;

    public ComponentStateSaver(int kind) {
        this.kind = kind;
    }

    @Override
    public final Bundle getBundle() {
        int kind = this.kind;
        ContextHost host = this.host;
        switch (kind) {
            case 0: {
                HostActivity hostActivity = host;
                Bundle bundle = new Bundle();
                ResultRegistry registry = hostActivity.resultRegistry;
                // Calling getClass() throws a NullPointerException here if the registry is null,
                // before any key is written.
                registry.getClass();
                // Each collection is copied into a new list or Bundle, so later registry changes
                // do not alter the saved state.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(registry.keyToRequestCode.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(registry.keyToRequestCode.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
                return bundle;
            }
            default:
                ContextHost hostActivity2 = host;
                // repeat until no child is moved to the created state anymore
                do {
                } while (ContextHost.moveToState(hostActivity2.getChildManager(), LifecycleState.CREATED));
                // ON_STOP is sent only after the loop, once moveToState reports no further change.
                hostActivity2.lifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
        }
    }
}
