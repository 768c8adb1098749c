/*
 * Base onboarding screen that maps each PermissionType to the activity showing it and starts that
 * activity. The location and Bluetooth cases add an intent extra and start at once; the other
 * listed types share the plain start at the end.
 */
package unnamed;

import android.content.Intent;

import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsDataPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.BluetoothNearbyPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.LocationPermissionMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.PrivacyPolicyActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.notificationpermission.AllowNotificationsActivity;

public abstract class OnboardingActivity extends BaseToolbarActivity {
    public boolean canNavigate = true;

    static {
        "vienna_".concat(OnboardingActivity.class.getSimpleName());
    }

    public final void navigateTo(PermissionType permissionType) {
        // A null permissionType throws here, before any activity starts.
        permissionType.name();
        Intent intent;
        Class<?> target = null;

        switch (permissionType) {
            case PRIVACY_POLICY:
                target = PrivacyPolicyActivity.class;
                break;
            case TERMS_AND_CONDITIONS:
                target = TermsAndConditionsActivity.class;
                break;
            case SEND_ANALYTICS:
                target = AnalyticsDataPermissionActivity.class;
                break;
            // The location screen is told it came from onboarding through EXTRA_FROM_ON_BOARDING
            // set to true.
            case LOCATION_PERMISSION:
                target = LocationPermissionMyBeatsActivity.class;
                intent = new Intent(this, target);
                intent.putExtra("EXTRA_FROM_ON_BOARDING", true);
                startActivity(intent);
                return;
            case NOTIFICATIONS_PERMISSION:
                target = AllowNotificationsActivity.class;
                break;

            // The Bluetooth screen gets FROM_GUIDE set to false.
            case BLUETOOTH_PERMISSION:
                target = BluetoothNearbyPermissionActivity.class;
                intent = new Intent(this, target);
                intent.putExtra("FROM_GUIDE", false);
                startActivity(intent);
                return;

            // Unlisted types are reported through Logger3.noBranchMatched and start nothing.
            default:
                Logger3.noBranchMatched();
                return;
        }

        // Reached for privacy policy, terms, analytics and notifications, each launched without
        // extras.
        startActivity(new Intent(this, target));
    }
}
