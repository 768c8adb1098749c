package unnamed;

import kotlin.coroutines.Continuation;

/** Where the current location comes from for the localized assets: LocationHelper's best last known location. */
public final class LocationProvider {
    public static final LocationProvider INSTANCE = new LocationProvider();

    public Object currentLocation(Object continuation) {
        return LocationHelper.INSTANCE.getBestLastKnownLocation((Continuation) continuation);
    }
}
