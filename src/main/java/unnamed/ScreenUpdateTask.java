/*
 * Runs one of four UI updates on the fragment in target, chosen by action; target must be assigned
 * before run. Action 0 refreshes the fragment, and 1 restores the heart-rate view. Action 2 shows
 * or hides the charging-out indicator according to the connected device's charge state. Any other
 * value opens the heart-rate advertising screen when hosted by a SettingsActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;
import com.apple.vienna.v4.interaction.presentation.screens.heartrateadvertising.HeartRateAdvertisingActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

public final class ScreenUpdateTask implements Runnable {
    public final int action;
    public BeatsCardFragment target;

    public ScreenUpdateTask(int i) {
        this.action = i;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int i = BeatsCardFragment.DEFAULT_STATE;
                this.target.refreshOnUiThread();
                return;
            case 1:
                // Hides the warning and shows and enables the heart-rate view.
                this.target.heartRateWarningText.setVisibility(View.GONE);
                View contentView = this.target.heartRateView.heartIcon;
                // A null heartIcon or slidingStateLayout is skipped, but the warning text and
                // heartRateView are used without checks.
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
                SlidingStateLayout slidingStateLayout = this.target.slidingStateLayout;
                if (slidingStateLayout != null) {
                    slidingStateLayout.warningSuppressed = false;
                    slidingStateLayout.stateTitle.setVisibility(View.VISIBLE);
                }
                this.target.heartRateView.setEnabled(true);
                return;
            case 2:
                int i2 = BeatsCardFragment.DEFAULT_STATE;
                // The manager instance is cast to ConnectionManager2; any other implementation
                // throws ClassCastException here.
                BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(this.target.getHostContext())).getConnectedDevice();
                BeatsCardFragment beatsCardFragment = this.target;
                // With no layout or no connected device, the indicator is left as it is.
                if (beatsCardFragment.chargingOutViewLayout != null && connectedDevice != null) {
                    // Charge state 2 shows the charging-out icon, white or black depending on the
                    // color option. Any other state sets the layout to INVISIBLE, which keeps
                    // its space.
                    if (connectedDevice.getChargeState() == 2) {
                        this.target.chargingOutViewLayout.setVisibility(View.VISIBLE);
                        ImageView chargingOutView = this.target.chargingOutView;
                        if (this.target.presenter.hasColorOption()) {
                            chargingOutView.setImageResource(R.drawable.ic_charging_out_white);
                        } else {
                            chargingOutView.setImageResource(R.drawable.ic_charging_out_black);
                        }
                    } else {
                        beatsCardFragment.chargingOutViewLayout.setVisibility(View.INVISIBLE);
                    }
                }
                return;
            default:
                int i3 = BeatsCardFragment.DEFAULT_STATE;
                // Only a SettingsActivity host launches the screen; any other host, or none, makes
                // run return with no effect.
                if (this.target.getHostActivity() != null && (this.target.getHostActivity() instanceof SettingsActivity)) {
                    SettingsActivity settingsActivity = (SettingsActivity) this.target.getHostActivity();
                    settingsActivity.getClass();
                    Intent intent = new Intent(settingsActivity, HeartRateAdvertisingActivity.class);
                    // With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top is
                    // reused.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Launches through the activity's configLauncher with null options.
                    settingsActivity.configLauncher.launch(intent, null);
                    return;
                }
                return;
        }
    }
}
