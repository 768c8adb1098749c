/*
 * Pairs a tag with a holder whose target starts as LogSessionId.LOG_SESSION_ID_NONE, and
 * getSessionId reads it under the instance lock. PRELOAD is a shared instance tagged "preload".
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSession {
    public static final LogSession PRELOAD;
    public final String tag;
    public final ServiceAdapter holder;

    static {
        new LogSession("");
        PRELOAD = new LogSession("preload");
    }

    public LogSession(String str) {
        this.tag = str;
        ServiceAdapter serviceAdapter = new ServiceAdapter(0);
        serviceAdapter.target = LogSessionId.LOG_SESSION_ID_NONE;
        this.holder = serviceAdapter;
    }

    public final synchronized LogSessionId getSessionId() {
        return (LogSessionId) this.holder.target;
    }
}
