package unnamed;

import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the home screen's root blur animation has started (SwitchableHandler.animateViewValue).
 * Kind 0 (SettingsActivity.animateRootLayout): the association flow goes on.
 */
public final class RootAnimationCallback implements Function0 {
    public final int kind;
    public SettingsActivity owner;

    public RootAnimationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        owner.startAssociationFlow();
        return Unit.INSTANCE;
    }
}
