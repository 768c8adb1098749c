/*
 * Click listener for app-settings rows. The constructor's action code selects the behaviour, and
 * the activity field supplies the screen, so it must be set before any click. Codes 0 to 3 open
 * the system app details, the legal screen, the licence screen and the policy web page, each only
 * while the presenter still has its view. Codes 4 and 5 switch the analytics choice buttons and
 * store the consent flag. Any other code closes the screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LegalActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LicensesActivity;
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity;

public final class SettingsClickHandler implements View.OnClickListener {
   public AppSettingsActivity activity;
   public final int action;

   public SettingsClickHandler(int action) {
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      AppSettingsActivity activity = this.activity;
      switch(action) {
      case 0: {
         // The presenter's view is the activity itself, used as a Context. When it is null the
         // presenter is detached and the click does nothing.
         Context applicationContext = (AppSettingsActivity)activity.presenter.view;
         if (applicationContext != null) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Targets this app's own package in the system application-details settings.
            intent.setData(Uri.fromParts("package", applicationContext.getPackageName(), null));
            applicationContext.startActivity(intent);
         }
         return;
      }
      case 1: {
         Context applicationContext = (AppSettingsActivity)activity.presenter.view;
         if (applicationContext != null) {
            applicationContext.startActivity(new Intent(applicationContext, LegalActivity.class));
         }
         return;
      }
      case 2: {
         Context applicationContext = (AppSettingsActivity)activity.presenter.view;
         if (applicationContext != null) {
            applicationContext.startActivity(new Intent(applicationContext, LicensesActivity.class));
         }
         return;
      }
      case 3: {
         Context applicationContext = (AppSettingsActivity)activity.presenter.view;
         if (applicationContext != null) {
            Bundle extras = new Bundle();
            // The page is passed as an enum ordinal, so WebViewerActivity must read it back using
            // the same ordinal order.
            extras.putInt("webview_page_bundle_key", WebViewerActivity.WebPage.POLICY.ordinal());
            Intent intent = new Intent(applicationContext, WebViewerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(extras);
            applicationContext.startActivity(intent);
         }
         return;
      }
      case 4: {
         // The buttons are updated even when the presenter has no view; only the stored preference
         // depends on the view.
         activity.dontSendButton.setChecked(true);
         activity.autoSendButton.setChecked(false);
         TransitionContext presenter = activity.presenter;
         if ((AppSettingsActivity)presenter.view != null) {
            StringUtils.putBoolean(((AppContainer)presenter.repository).preferences, "key_automatically_send_analytics_data_accepted", false);
         }
         return;
      }
      case 5: {
         activity.dontSendButton.setChecked(false);
         activity.autoSendButton.setChecked(true);
         TransitionContext presenter = activity.presenter;
         if ((AppSettingsActivity)presenter.view != null) {
            StringUtils.putBoolean(((AppContainer)presenter.repository).preferences, "key_automatically_send_analytics_data_accepted", true);
         }

         // The INSTALLED event is reported only while the installation id is empty.
         if (AppContainer.getInstance(view.getContext()).installationId().isEmpty()) {
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.origin = ViennaAnalytics.Origin.APPLICATION;
            builder.category = ViennaAnalytics.Category.COMPONENT;
            builder.eventName = ViennaAnalytics.Feature.APPLICATION;
            AnalyticsReporter.report(builder, ViennaAnalytics.State.INSTALLED);
         }
         return;
      }
      default:
         activity.closeScreen();
      }

   }
}
