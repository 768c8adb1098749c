package unnamed;

import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.Continuation;

/**
 * The first of the startup checks (StartupChecks.primaryCheck), built by DefinitionFactory case 12
 * with the settings and the device repository. What it moves after an app update is not in the
 * first commit, so it reports no work to do; its two siblings, SharedPrefsMigration and
 * FirmwareMigration, run as written.
 */
public final class SettingsViewModel implements ScreenEntry {
    public AppContainer settingsRepository;
    public DeviceRepository deviceRepository;

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public Class getTargetClass() {
        return SettingsViewModel.class;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent();
    }

    @Override
    public Object resolve(Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
