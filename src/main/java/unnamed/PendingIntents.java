package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the PendingIntent a notification uses to open an activity.
 */
public final class PendingIntents {
    private PendingIntents() {
    }

    /**
     * The intent opens activity with intentFlags and action; pendingIntentFlags go to the
     * PendingIntent. defaultsMask is the caller's Kotlin default-argument mask; every argument
     * here is given, so it changes nothing.
     */
    public static PendingIntent create(Context context, int requestCode, Class<?> activity, int pendingIntentFlags,
                                       int intentFlags, String action, int defaultsMask) {
        Intent intent = new Intent(context, activity);
        intent.setFlags(intentFlags);
        intent.setAction(action);
        return PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags);
    }
}
