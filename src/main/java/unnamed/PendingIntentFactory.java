package unnamed;

import kotlin.Pair;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the PendingIntents the notifications open (an activity) or send (a broadcast). kind is
 * the merged-class id R8 gave it; defaultsMask is the caller's Kotlin default-argument mask, and
 * a null argument means "not given".
 */
public final class PendingIntentFactory {
    public final int kind;
    public Context context;

    public PendingIntentFactory(int kind) {
        this.kind = kind;
    }

    public static PendingIntent createActivityIntent(PendingIntentFactory factory, int requestCode, Class<?> activity,
                                                     int pendingIntentFlags, Integer intentFlags, String action, int defaultsMask) {
        Intent intent = new Intent(factory.context, activity);
        if (intentFlags != null) {
            intent.setFlags(intentFlags);
        }
        intent.setAction(action);
        return PendingIntent.getActivity(factory.context, requestCode, intent, pendingIntentFlags);
    }

    public static PendingIntent createBroadcastIntent(PendingIntentFactory factory, int requestCode, Class<?> receiver,
                                                      int pendingIntentFlags, String action, Pair extra, int defaultsMask) {
        Intent intent = new Intent(factory.context, receiver);
        intent.setAction(action);
        if (extra != null) {
            intent.putExtra((String) extra.getFirst(), (int) (Integer) extra.getSecond());
        }
        return PendingIntent.getBroadcast(factory.context, requestCode, intent, pendingIntentFlags);
    }
}
