/*
 * Context wrapper that carries shared app-level state for other code to set and read, in public
 * fields: cache, state holder, listeners, overrides, flags and a pending counter. Construction
 * only forwards the base context to ContextWrapper.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;

public final class AppContextWrapper extends ContextWrapper {
    public static final DefaultSettings DEFAULT_SETTINGS = new DefaultSettings();
    public AppContext cache;
    public ActivityStateHolder stateHolder;
    public TaskTimeoutHandler navigator;
    public TypedEquals lifecycle;
    public List listeners;
    public Map overrides;
    public EventDispatcher eventBus;
    public FeatureFlags featureFlags;
    public int pendingCount;
    public RequestConfig requestConfig;

    public final UiState getState() {
        // Casts whatever stateHolder yields to UiState, so stateHolder must be set before this is
        // called.
        return (UiState) this.stateHolder.get();
    }

    public AppContextWrapper(Context base) {
        super(base);
    }
}
