/*
 * Click handler for the privacy policy screen; type picks one of two behaviors. Any nonzero type
 * stores acceptance in preferences, navigates to terms and conditions and finishes the activity.
 * Zero opens the home screen and finishes the activity. activity must be set before the first
 * click, because it is used without a null check.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.legal.PrivacyPolicyActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final int type;
    public PrivacyPolicyActivity activity;

    public PrivacyPolicyClickListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = PrivacyPolicyActivity.TRANSITION_NONE;
        int i2 = this.type;
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        // Acceptance is written before navigating, so the next screen starts with the flag already
        // stored.
        if (i2 != 0) {
            AppContainer.getInstance(privacyPolicyActivity).preferences.edit().putBoolean("key_privacy_policy_accepted", true).apply();
            privacyPolicyActivity.navigateTo(PermissionType.TERMS_AND_CONDITIONS);
            privacyPolicyActivity.finish();
            return;
        }
        // A MAIN intent with the HOME category opens the device home screen and leaves the app
        // without recording acceptance.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        privacyPolicyActivity.startActivity(intent);
        privacyPolicyActivity.finish();
    }
}
