/*
 * Connects system callbacks to a shared host object. Configuration changes are forwarded to the
 * host. Low-memory and trim callbacks clear the host's typeface result cache and flush the value
 * guarded by its snapshot lock. Window focus changes are written into the host's window-focus
 * state.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;

public final class MemoryAndFocusListener implements ComponentCallbacks2, ViewTreeObserver.OnWindowFocusChangeListener {
    public ComposeViewHost host;

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        // The host field must be set before the first callback arrives, or each handler throws
        // NullPointerException.
        this.host.onConfigurationChanged(configuration);
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        ComposeViewHost holder = this.host;
        TypefaceResultCache cache = holder.resourceCache;
        // The cache map is cleared without taking the snapshot lock; only the flush below runs
        // under it.
        cache.cache.clear();
        SnapshotLock snapshot = holder.lock;
        synchronized (snapshot) {
            snapshot.value.flush();
        }
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int i) {
        ComposeViewHost holder = this.host;
        TypefaceResultCache cache = holder.resourceCache;
        cache.cache.clear();
        SnapshotLock snapshot = holder.lock;
        synchronized (snapshot) {
            snapshot.value.flush();
        }
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean z) {
        // Stores the new focus flag as state, so readers of that state see each focus change.
        this.host.windowFocus.state.setValue(z);
    }
}
