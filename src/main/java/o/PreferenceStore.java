package o;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The legacy app's settings in one preferences file; the static accessors read and write it once
 * getInstance has opened it.
 */
public final class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("bond_settings", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public static int getInt(String key, int defaultValue) {
        return instance.preferences.getInt(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        instance.preferences.edit().putBoolean(key, value).apply();
    }
}
