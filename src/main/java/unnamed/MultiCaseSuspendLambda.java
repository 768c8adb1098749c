package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The home screen's coroutine blocks, by kind, launched on its lifecycle scope. Kind 0
 * (SettingsActivity.startAssociationFlow): the device's education cards are loaded and shown
 * (MultiCaseSuspendLambdaKt.settingsDeviceCardLoad), suspending on the coroutine it is given.
 */
public final class MultiCaseSuspendLambda implements Function2 {
    public final SettingsActivity activity;
    public final BeatsDeviceApi device;
    public final int kind;

    public MultiCaseSuspendLambda(SettingsActivity activity, BeatsDeviceApi device, Continuation completion, int kind) {
        this.activity = activity;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return MultiCaseSuspendLambdaKt.settingsDeviceCardLoad(activity, device, (Continuation) continuation);
    }
}
