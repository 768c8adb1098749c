package o;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in: the legacy analytics service is not here, so the legacy app's analytics events are
 * written to the log, one line each.
 */
public final class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void track(Bundle event) {
        StringBuilder line = new StringBuilder(String.valueOf(event.getString(AnalyticsEvents.KEY_EVENT)));
        for (String key : event.keySet()) {
            if (!key.equals(AnalyticsEvents.KEY_EVENT)) {
                line.append(' ').append(key).append('=').append(event.get(key));
            }
        }
        Log.i(TAG, line.toString());
    }
}
