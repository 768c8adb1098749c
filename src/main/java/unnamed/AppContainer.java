package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store: one instance over the default shared preferences, with the
 * onboarding, installation and update flags the app reads.
 */
public class AppContainer {
    private static AppContainer instance;

    public final SharedPreferences preferences;

    public AppContainer(Context context) {
        this.preferences = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized AppContainer getInstance(Context context) {
        if (instance == null) {
            instance = new AppContainer(context);
        }
        return instance;
    }

    /** True once every onboarding step has been seen. */
    public boolean isOnboardingCompleted() {
        return preferences.getBoolean("key_vienna_onboarding_completed", false);
    }

    /** The id stored by UniqueIdProvider, or "" when none is stored yet. */
    public String installationId() {
        return preferences.getString("key_vienna_unique_id", "");
    }

    /** Whether a notification flag is stored under the old key for this address hash. */
    public boolean hasNotificationKey(int addressHash) {
        return preferences.contains("key_notification_" + addressHash);
    }

    public DownloadState getDownloadState() {
        return DownloadState.valueOf(preferences.getString("key_download_state", DownloadState.NONE.name()));
    }

    public void setDownloadState(DownloadState state) {
        preferences.edit().putString("key_download_state", state.name()).apply();
    }

    /** Address of the device a sharing session should reconnect to, or null. */
    public String getSharedAddress() {
        return preferences.getString("key_shared_address", null);
    }

    /** Remembers the fake device to connect again at the next start (debug option). */
    public void persistFakeDevice(String address) {
        preferences.edit().putString("key_debug_persist_fake_device_address", address).apply();
    }

    /** Notes that the associate request was shown for the device, so it is not shown again. */
    public void markAssociateRequest(String address) {
        preferences.edit().putBoolean("key_associate_request_notification_" + address, true).apply();
    }

    /** Forgets the companion association answer for the device, so the app asks again. */
    public void resetLimitedFunctionalityConfig(String address) {
        preferences.edit().remove("key_limited_functionality_config_" + address).apply();
    }
}
