package unnamed;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the PendingIntent a notification opens (kind 4: MuteStateService's notification, whose
 * context is service).
 */
public final class PendingIntentBuilder {
    public final int kind;
    public Service service;

    public PendingIntentBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * An immutable PendingIntent starting target with the given intent flags, extras and action;
     * defaults marks the arguments the caller left to their defaults (none of these change).
     */
    public static PendingIntent build(PendingIntentBuilder builder, int requestCode, Class<?> target, int intentFlags, Bundle extras, String action, int defaults) {
        Intent intent = new Intent(builder.service, target);
        intent.setFlags(intentFlags);
        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return PendingIntent.getActivity(builder.service, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
