package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Play services' availability check (GoogleApiAvailabilityLight), which
 * can't be had here: it answers SERVICE_MISSING (1), as on a phone without Play services.
 */
public final class PlayServicesAvailability {
    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();
    public static final int SERVICE_MISSING = 1;

    private PlayServicesAvailability() {
    }

    public int checkAvailability(Context context, int minimumVersion) {
        return SERVICE_MISSING;
    }
}
