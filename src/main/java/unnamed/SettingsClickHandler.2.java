package unnamed;

import android.content.Context;
import android.content.Intent;

import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LegalActivity;

// Piece of SettingsClickHandler: case 1 of onClick's switch (action), back once LegalActivity builds.
class SettingsClickHandler {
   void onClick() {
      switch(action) {
      case 1: {
         Context applicationContext = (AppSettingsActivity)activity.presenter.view;
         if (applicationContext != null) {
            applicationContext.startActivity(new Intent(applicationContext, LegalActivity.class));
         }
         return;
      }
      }
   }
}
