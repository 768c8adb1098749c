/*
 * Click handler for a location-permission screen, where action chooses the button. Action 0
 * records that settings were opened and launches this app's details page in system settings, then
 * closes the screen unless it is onboarding. Any other action continues onboarding with
 * proceed(false), or otherwise finishes. object must be set before the first click, or the handler
 * throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.findmy.LocationPermissionMyBeatsActivity;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    public final int action;
    public LocationPermissionMyBeatsActivity object;

    public PermissionSettingsClickListener(int i) {
        this.action = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        LocationPermissionMyBeatsActivity activity = this.object;
        switch (i) {
            case 0:
                activity.openedSettings = true;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(fromParts);
                activity.startActivity(intent);
                if (!activity.isOnboarding) {
                    activity.finish();
                    return;
                }
                return;
            default:
                int i2 = LocationPermissionMyBeatsActivity.REQUEST_CODE;
                if (activity.isOnboarding) {
                    activity.proceed(false);
                    return;
                } else {
                    activity.finish();
                    return;
                }
        }
    }
}
