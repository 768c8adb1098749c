/*
 * Groups a network callback holder, the executor to run it on and a weak reference; it has no
 * logic.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class CallbackHolder {
    public NetworkCallbackHolder callback;
    public Executor executor;
    public WeakReference reference;
}
