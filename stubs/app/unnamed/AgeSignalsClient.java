/*
 * STAND-IN for the Play age-signals library's connection to the store's age-signals service.
 * It holds what the app's container gives it; the store's service is not on this machine, so
 * it never connects (see ServiceHolder).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class AgeSignalsClient {
    public static final Object sharedState = new Object();
    public List results;
    public Set seen;
    public Object lock;
    public TaskQueue queue;
    public AtomicInteger attempts;
    public Context context;
    public Logger4 logger;
    public String name;
    public Intent intent;
    public WeakReference callback;
}
