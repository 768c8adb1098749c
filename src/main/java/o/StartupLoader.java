package o;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import internal.DeviceManager;

/**
 * Loads what the legacy app needs before its main screen (settings and known devices) on its own
 * thread, then tells the callback on the main thread.
 */
public final class StartupLoader {
    private static StartupLoader instance;
    private final Context context;

    private StartupLoader(Context context) {
        this.context = context;
    }

    public static synchronized StartupLoader getInstance(Context context) {
        if (instance == null) {
            instance = new StartupLoader(context);
        }
        return instance;
    }

    public void load(final SplashLoadCallback callback) {
        new Thread(() -> {
            PreferenceStore.getInstance(context);
            DeviceManager.getInstance(context);
            new Handler(Looper.getMainLooper()).post(callback::onLoaded);
        }).start();
    }
}
