/*
 * Shows the analytics consent screen, with send and do-not-send buttons wired to listeners holding
 * this activity and an AnalyticsDataPresenter built from AppContainer. The presenter's view is set
 * only between onResume and onPause. The page text joins two string resources and becomes
 * clickable when it contains the "__" marker. openNextPermissionScreen picks the following
 * permission screen by API level.
 */
package com.apple.vienna.v3.presentation.analytics;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import callbacks.OpenPermissionRunnable;

import com.apple.bnd.R;
import com.apple.vienna.v3.presentation.bluetooth.BluetoothNearbyPermissionActivity;
import com.apple.vienna.v3.presentation.location.LocationPermissionActivity;

import prefs.AppContainer;

import unnamed.BaseActivity;

import analyticsconsent.AnalyticsDataPermissionView;
import analyticsconsent.DoNotSendClickListener;
import analyticsconsent.SendClickListener;

import analyticspresenter.AnalyticsDataPresenter;

import uiutils.HtmlTextUtils;
import uiutils.ImageLoader;

public class AnalyticsDataPermissionActivity extends BaseActivity implements AnalyticsDataPermissionView {
    public final static int DEFAULT_FLAG = 0;
    /**
     * Holds the presenter, despite the field name; its view field points back here only while the
     * screen is resumed.
     */
    public AnalyticsDataPresenter settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics_data_permission);

        settings = new AnalyticsDataPresenter(AppContainer.getInstance(this));
        ImageView backgroundImageView = findViewById(R.id.background_image_view);
        ImageLoader.loadDrawable(this, R.drawable.bg_analytics_data_permission, backgroundImageView);

        Button btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new SendClickListener(this));

        Button btnDoNotSend = findViewById(R.id.btn_do_not_send);
        btnDoNotSend.setOnClickListener(new DoNotSendClickListener(this));

        TextView tvPageText = findViewById(R.id.tv_page_text);
        // Joins the two strings with a newline and ends with a newline and a space.
        String pageText = String.format("%s\n%s\n ",
                getString(R.string.analytics_data_permission_text),
                getString(R.string.analytics_data_permission_analytics_privacy_text));
        final String link = "__";
        // Without the "__" marker the text view keeps its layout text, and no link or movement
        // method is set.
        if (pageText.contains(link)) {
            Runnable onClickPrivacy = new OpenPermissionRunnable(this, 4);
            CharSequence charSequence = HtmlTextUtils.buildClickableText(pageText, new Runnable[]{onClickPrivacy});
            tvPageText.setText(charSequence);
            // LinkMovementMethod is needed for taps on the built clickable text to reach
            // OpenPermissionRunnable kind 4.
            tvPageText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Register when the screen is visible.
        settings.view = this;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregister when the screen is no longer displaying.
        settings.view = null;
    }

    public final void openNextPermissionScreen() {
        Intent intent;
        // Below API level 31 the location permission screen comes next; from 31 on, the
        // nearby-devices permission screen, marked as not coming from the guide.
        if (Build.VERSION.SDK_INT < 31) {
            intent = new Intent(getApplicationContext(), LocationPermissionActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), BluetoothNearbyPermissionActivity.class);
            intent.putExtra("FROM_GUIDE", false);
        }
        startActivity(intent);
    }
}
