package unnamed;

import android.content.Intent;

import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;

/**
 * What the home screen posts after onResume (ProductCardBuilder as owner). Kind 0 opens the
 * release notes the intent asked for; kind 1 shows the result of the firmware update that just
 * finished. Each clears its request, so a later resume does not open it again.
 */
public final class ProductPageRunnable implements Runnable {
    public final int kind;
    public ProductCardBuilder owner;

    public ProductPageRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        SettingsActivity activity = owner.activity;
        if (activity == null) {
            return;
        }
        Intent intent;
        if (kind == 0) {
            owner.launchReleaseNotes = false;
            intent = new Intent(activity, ReleaseNotesActivity.class);
        } else {
            owner.pendingUpdateResult = false;
            intent = new Intent(activity, AllSetFirmwareUpdateActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
