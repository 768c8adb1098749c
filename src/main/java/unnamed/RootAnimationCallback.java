package unnamed;

import android.content.Intent;

import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the home screen's root blur animation has started (SwitchableHandler.animateViewValue).
 * Kind 0 (SettingsActivity.animateRootLayout, the update row's button): the release notes of the
 * device's update open over the blurred home, as the older settings screen's openReleaseNotes does.
 */
public final class RootAnimationCallback implements Function0 {
    public final int kind;
    public SettingsActivity owner;

    public RootAnimationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        owner.startActivity(new Intent(owner, ReleaseNotesActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        owner.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return Unit.INSTANCE;
    }
}
