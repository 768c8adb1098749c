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
 * RuntimeEnvironment.getApplication().
 */
public final class PhoneProcess {
    private PhoneProcess() {}

    public static Application start() {
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback((app, stage) -> {
            if (stage != ApplicationStage.PRE_ON_CREATE) return;
            try {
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
}
