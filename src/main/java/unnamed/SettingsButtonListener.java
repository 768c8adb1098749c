/*
 * Handles clicks on two settings-screen buttons, with the constructor's mode choosing the action:
 * mode 0 forwards to the activity's primary-button handler, and any other mode switches the shown
 * sharing-mode fragment to single sharing and then disables the clicked view.
 */
package unnamed;

import android.view.View;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

public final class SettingsButtonListener implements View.OnClickListener {
   /**
    * Must be assigned before the first click; both branches of onClick dereference it.
    */
   public SettingsActivity settingsActivity;
   public final int mode;

   public SettingsButtonListener(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            int initialFlagValue = SettingsActivity.initialFlagValue;
            settingsActivity.onPrimaryButtonClick();
            break;

         default:
            int initialFlagValue1 = SettingsActivity.initialFlagValue;
            BaseFragment2 fragment = (SharingModeFragment) settingsActivity.getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);
            if (fragment != null) {
               ((SettingsActivity) fragment.getActivityContext()).openSharingMode(BeatsDevice.SharingMode.SINGLE);
            }

            // The view is made unclickable even when no fragment was found, so the button stops
            // taking clicks after its first press.
            view.setClickable(false);
      }
   }
}
