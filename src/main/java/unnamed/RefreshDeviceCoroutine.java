package unnamed;

import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The home screen's update check (SettingsActivity.onDeviceUpdateCheck), run on its lifecycle
 * scope: the device is refreshed and the settings list, with its update row, is built again.
 */
public final class RefreshDeviceCoroutine implements Function2 {
    public final SettingsActivity activity;

    public RefreshDeviceCoroutine(SettingsActivity activity, Continuation completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ProductSettingsPresenter presenter = activity.fragmentPresenter;
        if (presenter != null) {
            presenter.refreshDeviceAndLoadSettings();
        }
        return Unit.INSTANCE;
    }
}
