package unnamed;

import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home screen's dialog answers. Kind 0, the stop-sharing instruction
 * (SettingsActivityHandler, sharing result 102): a confirm ungroups the sharing session as the
 * ungroup button's confirmation does (UngroupSharingAction kind 0).
 */
public final class SettingsDialogAction implements Function1 {
    public final int kind;
    public SettingsActivity activity;

    public SettingsDialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object confirmed) {
        UngroupSharingAction ungroup = new UngroupSharingAction(0);
        ungroup.activity = activity;
        ungroup.invoke(confirmed);
        return Unit.INSTANCE;
    }
}
