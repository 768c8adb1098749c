package unnamed;

import android.content.Context;
import android.content.Intent;

import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsPrivacyActivity;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;

/**
 * i picks the screen: 0 opens the analytics privacy screen, and any other value opens the support
 * web page. activity must be set before run.
 */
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
        }
    }
}
