package host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;
import org.robolectric.RuntimeEnvironment;

/**
 * What the phone's process does and Robolectric doesn't: it creates the manifest's content
 * providers (androidx.startup, which initialises WorkManager) after the Application is attached
 * and before its onCreate. Tests that start the real app carry
 * {@code @LazyApplication(LazyLoad.ON)} and call {@link #start()} instead of
 * RuntimeEnvironment.getApplication(). A new process also starts without the singletons that
 * earlier tests left in this JVM: the connection manager, the preferences store, the network
 * monitor, and the location manager and permission checker that LocationHelper keeps. Its media
 * player plays the app's raw resources; its Bluetooth adapter gives the address apps get.
 */
public final class PhoneProcess {
    private PhoneProcess() {}

    /** Clears what a new process wouldn't have: the app's singletons, the local broadcast manager with its receivers and FileProvider's roots (each test has its own data folder). */
    public static void reset() {
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (String singleton : new String[] {"com.apple.vienna.v4.application.managers.ConnectionManager.sInstance", "unnamed.AppContainer.instance", "unnamed.NetworkMonitor.instance", "androidx.localbroadcastmanager.content.LocalBroadcastManager.mInstance"}) {
            try {
                java.lang.reflect.Field field = Class.forName(singleton.substring(0, singleton.lastIndexOf('.'))).getDeclaredField(singleton.substring(singleton.lastIndexOf('.') + 1));
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static Application start() {
        reset();
        // A new process reads its kept devices from vienna.json: the in-memory catalog starts empty.
        unnamed.ProductCatalog.cache.clear();
        java.util.Map<String, kotlin.jvm.functions.Function0<Object>> locationHelper = new java.util.HashMap<>();
        locationHelper.put("locationManagerLazy", () -> unnamed.CoreConfig.getInstance().getApplicationContext().getSystemService(android.content.Context.LOCATION_SERVICE));
        locationHelper.put("permissionStateLazy", () -> unnamed.PermissionChecker.getInstance(unnamed.CoreConfig.getInstance().getApplicationContext()));
        for (java.util.Map.Entry<String, kotlin.jvm.functions.Function0<Object>> entry : locationHelper.entrySet()) {
            try {
                java.lang.reflect.Field field = unnamed.LocationHelper.class.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                Object lazy = field.get(null);
                java.lang.reflect.Field initializer = lazy.getClass().getDeclaredField("initializer");
                initializer.setAccessible(true);
                initializer.set(lazy, entry.getValue());
                java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
                value.setAccessible(true);
                value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // The startup checks the app looks up once per process (StartupChecks' lazy Koin lookups).
        resetLazy(unnamed.StartupChecks.class, "primaryCheck", () -> org.koin.java.KoinJavaComponent.get(unnamed.SettingsViewModel.class));
        resetLazy(unnamed.StartupChecks.class, "secondaryCheck", () -> org.koin.java.KoinJavaComponent.get(unnamed.SharedPrefsMigration.class));
        resetLazy(unnamed.StartupChecks.class, "tertiaryCheck", () -> org.koin.java.KoinJavaComponent.get(unnamed.FirmwareMigration.class));
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback((app, stage) -> {
            if (stage != ApplicationStage.PRE_ON_CREATE) return;
            // The address a phone's Bluetooth adapter gives apps without LOCAL_MAC_ADDRESS (Robolectric's gives none).
            org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:00");
            // The phone's disk has room (Robolectric's StatFs reports none free).
            org.robolectric.shadows.ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
            try {
                // The phone's media player plays the app's raw sounds (Robolectric's knows no media).
                for (java.lang.reflect.Field raw : com.apple.bnd.R.raw.class.getFields()) {
                    org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw.getInt(null)), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
                }
                ProviderInfo[] providers = app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
                for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                    ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                    provider.attachInfo(app, info);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return RuntimeEnvironment.getApplication();
    }

    /** Makes a static Kotlin lazy of owner compute its value again, with initializer. */
    private static void resetLazy(Class<?> owner, String name, kotlin.jvm.functions.Function0<Object> initializer) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            Object lazy = field.get(null);
            java.lang.reflect.Field initializerField = lazy.getClass().getDeclaredField("initializer");
            initializerField.setAccessible(true);
            initializerField.set(lazy, initializer);
            java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
