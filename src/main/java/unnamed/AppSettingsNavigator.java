/*
 * Runnable that leaves the settings screen for one of two places, chosen by the index fixed at
 * construction. Index 0 starts the analytics-privacy activity, and any other value starts the web
 * viewer on its support page. The activity field must be set before run, because it is both the
 * starting context and the Intent's package context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsPrivacyActivity;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity;

public final class AppSettingsNavigator implements Runnable {
    public final int i;
    public AppSettingsActivity activity;

    public AppSettingsNavigator(int i) {
        this.i = i;
    }

    @Override
    public final void run() {
        switch (i) {
            case 0:
                int i = AppSettingsActivity.initMarker;
                Context activity0 = this.activity;
                activity0.startActivity(new Intent(activity0, AnalyticsPrivacyActivity.class));
                break;
            default:
                int j = AppSettingsActivity.initMarker;
                Context activity1 = this.activity;
                Bundle bundle = new Bundle();
                // The page travels as its enum ordinal, so reordering the WebPage constants
                // changes which page the viewer opens.
                bundle.putInt("webview_page_bundle_key", WebViewerActivity.WebPage.SUPPORT.ordinal());
                Intent intent = new Intent(activity1, WebViewerActivity.class);
                // 0x20000000 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so a web viewer already on top is
                // reused instead of stacked.
                intent.setFlags(0x20000000);
                intent.putExtras(bundle);
                activity1.startActivity(intent);
                break;
        }
    }
}
