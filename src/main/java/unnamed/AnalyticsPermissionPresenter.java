package unnamed;

import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsDataPermissionActivity;

/**
 * The analytics consent step: stores the user's choice, marks the step as shown and moves on to
 * the location step; the privacy link opens the analytics privacy page.
 */
public final class AnalyticsPermissionPresenter {
    public AppContainer container;
    /** The screen, while it is resumed. */
    public AnalyticsDataPermissionActivity view;

    public final void onClickSend() {
        saveChoice(true);
    }

    public final void onClickDoNotSend() {
        saveChoice(false);
    }

    public final void onClickAnalyticDataUsage() {
        if (view != null) {
            CodecTask openPrivacy = new CodecTask(3);
            openPrivacy.target = view;
            openPrivacy.run();
        }
    }

    private void saveChoice(boolean accepted) {
        container.preferences.edit()
                .putBoolean("key_automatically_send_analytics_data_accepted", accepted)
                .putBoolean("key_automatically_send_analytics_data_displayed", true)
                .apply();
        if (view != null) {
            view.navigateTo(PermissionType.LOCATION_PERMISSION);
            view.finish();
        }
    }
}
