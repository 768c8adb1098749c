package unnamed;

/**
 * Stand-in for Google Play services' client version constant
 * (GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE), which can't be had here.
 */
public final class PlayServicesVersion {
    public static final int VERSION_CODE = 12451000;

    private PlayServicesVersion() {
    }
}
