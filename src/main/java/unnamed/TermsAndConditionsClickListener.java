/*
 * Handles a click in one of two ways, chosen by action. 0 opens the home screen and closes the
 * activity. Any other value stores acceptance of the terms, moves on to the SEND_ANALYTICS
 * permission step and closes the activity. activity must be set before any click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;

public final class TermsAndConditionsClickListener implements View.OnClickListener {
    public final int action;
    public TermsAndConditionsActivity activity;

    public TermsAndConditionsClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int unsetCode = TermsAndConditionsActivity.UNSET_CODE;
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            default:
                int code = TermsAndConditionsActivity.UNSET_CODE;
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                AppContainer.getInstance(this.activity).preferences.edit().putBoolean("key_terms_and_conditions_accepted", true).apply();
                this.activity.navigateTo(PermissionType.SEND_ANALYTICS);
                this.activity.finish();
                break;
        }
    }
}
