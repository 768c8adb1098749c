/*
 * Onboarding screen that asks whether to send analytics data. onCreate builds the layout, a
 * presenter holding the app container, two buttons that forward clicks to that presenter, and body
 * text that can gain a tappable privacy link. The presenter's view reference is set only between
 * onResume and onPause, so it is null while the screen is not in the foreground.
 */
package com.apple.vienna.v4.interaction.presentation.screens.analytics;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.apple.bnd.R;

import unnamed.AnalyticsPermissionPresenter;
import unnamed.AppContainer;
import unnamed.AppFlags;
import unnamed.ImageLoaderUtils;
import unnamed.OnboardingActivity;
import unnamed.TabIndicatorHelper;

public class AnalyticsDataPermissionActivity extends OnboardingActivity {
    public static final int DEFAULT_FLAG = 0;

    public AnalyticsPermissionPresenter presenter;

    public AnalyticsDataPermissionActivity() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_analytics_data_permission);

        AppContainer container = AppContainer.getInstance(this);
        presenter = new AnalyticsPermissionPresenter();
        presenter.container = container;

        ImageLoaderUtils.loadResourceId(this, R.drawable.bg_analytics_data_permission, findViewById(R.id.background_image_view));

        Button sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(_source -> presenter.onClickSend());
        Button doNotSendButton = findViewById(R.id.btn_do_not_send);
        doNotSendButton.setOnClickListener(_source -> presenter.onClickDoNotSend());

        TextView pageText = findViewById(R.id.tv_page_text);
        // The body joins two strings, each followed by a newline. linkify runs only if the joined
        // text contains "__"; otherwise the text view keeps the text its layout gave it.
        String text = getString(R.string.analytics_data_permission_text) + "\n";
        text += getString(R.string.analytics_data_permission_analytics_privacy_text) + "\n ";
        if(text.contains("__")) {
            Runnable privacyLinkRunnable = () -> presenter.onClickAnalyticDataUsage();
            pageText.setText(AppFlags.linkify(text, new Runnable[] {privacyLinkRunnable}));
            // LinkMovementMethod is needed for the spans in the text to receive taps.
            pageText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        TabIndicatorHelper.applyEdgeToEdgeDefaults(sendButton, false, true, 8);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared again in onPause, so presenter callbacks reach this activity only while it is
        // resumed.
        presenter.view = this;
    }

    @Override
    public final void onPause() {
        super.onPause();
        presenter.view = null;
    }

}
