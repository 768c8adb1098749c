/*
 * Shared statics: a vienna_-prefixed log tag, a main-thread Handler, a 60000 ms (60 s) timeout, a
 * mutable callback and a debug flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class ViennaConstants {

    private static final String LOG_TAG = "vienna_" + ViennaConstants.class.getSimpleName();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final long timeoutMillis = 60000L;
    public static SheetAnimator callback;
    public static boolean debugEnabled;
}
