package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LegalActivity;
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity;

// Piece of SettingsClickHandler: cases 1 and 3 of onClick's switch (action), back once LegalActivity and WebViewerActivity build.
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
      case 3: {
         Context applicationContext = (AppSettingsActivity)activity.presenter.view;
         if (applicationContext != null) {
            Bundle extras = new Bundle();
            extras.putInt("webview_page_bundle_key", WebViewerActivity.WebPage.POLICY.ordinal());
            Intent intent = new Intent(applicationContext, WebViewerActivity.class);
            // setFlags replaces any flags already on the intent.
            intent.setFlags(536870912);
            intent.putExtras(extras);
            applicationContext.startActivity(intent);
         }
         return;
      }
      }
   }
}
