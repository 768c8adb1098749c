package com.apple.vienna.v4.interaction.presentation.screens.appupdate;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.coreutil.model.network.response.LatestVersionData;
import com.google.gson.Gson;

import unnamed.ActivityAnimationListener;
import unnamed.AnalyticsEvent;
import unnamed.BaseActivity;
import unnamed.BroadcastHelper;
import unnamed.CamConstants;
import unnamed.ClickListener3;
import unnamed.UiActionTask;
import unnamed.ViewClickDispatcher;

/**
 * The release notes of a newer app version, on a card over the current screen. The first commit
 * names this screen and its members (ClickListener3 kind 1, ViewClickDispatcher kind 3,
 * UiActionTask kind 2, ActivityAnimationListener) but does not hold it; it is written from those
 * callers. The web API's latest-version answer (LatestVersionData, as JSON in
 * EXTRA_LATEST_VERSION_DATA) comes from ResourceHelper's version reporter. "Update" opens the
 * answer's store page, "Continue" closes the card; back does not close it.
 */
public class AppUpdateReleaseNotesActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;
    public static final int INITIAL_STATE = 0;
    public static final String EXTRA_LATEST_VERSION_DATA = "EXTRA_LATEST_VERSION_DATA";

    public BroadcastHelper binding;
    public LatestVersionData versionData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_app_update_release_notes, null, false);
        BroadcastHelper inflate = new BroadcastHelper(0, false);
        inflate.root = root;
        inflate.container = root.findViewById(R.id.app_update_card);
        inflate.titleView = root.findViewById(R.id.app_update_title);
        inflate.descriptionView = root.findViewById(R.id.app_update_release_notes);
        inflate.button = root.findViewById(R.id.app_update_button);
        inflate.closeButton = root.findViewById(R.id.app_update_continue);
        binding = inflate;
        setContentView(root);

        String json = getIntent().getStringExtra(EXTRA_LATEST_VERSION_DATA);
        versionData = json == null ? null : new Gson().fromJson(json, LatestVersionData.class);
        if (versionData != null) {
            ((TextView) binding.titleView).setText(getString(R.string.app_update_release_notes_title, versionData.getLatestVersion()));
            if (versionData.getReleaseNotes() != null) {
                ((TextView) binding.descriptionView).setText(Html.fromHtml(versionData.getReleaseNotes(), Html.FROM_HTML_MODE_COMPACT));
            }
        }

        ClickListener3 updateListener = new ClickListener3(1);
        updateListener.target = this;
        updateListener.argument = versionData;
        ((Button) binding.button).setOnClickListener(updateListener);
        ViewClickDispatcher continueListener = new ViewClickDispatcher(3);
        continueListener.target = this;
        ((Button) binding.closeButton).setOnClickListener(continueListener);
        getOnBackPressedDispatcher().addCallback(this, new UiActionTask(this, 2));

        // The update button stays hidden until the card's enter animation starts.
        ((Button) binding.button).setVisibility(View.INVISIBLE);
        Animation enter = CamConstants.enterAnimation();
        ActivityAnimationListener enterListener = new ActivityAnimationListener(0);
        enterListener.activity = this;
        enter.setAnimationListener(enterListener);
        ((View) binding.container).startAnimation(enter);
    }

    @Override
    public String getScreenName() {
        return "App Update Release Notes";
    }

    /** The tap on "Update" is reported; the store page opens after it. */
    public final void onUpdateClicked() {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.category = ViennaAnalytics.Category.ACTION;
        analyticsEvent.name = ViennaAnalytics.Feature.CLICK;
        analyticsEvent.value = "Update app";
        analyticsEvent.build().send();
    }

    /** "Continue": the card leaves with its exit animation, then the screen fades out. */
    public final void onContinueClicked() {
        Animation exit = CamConstants.exitAnimation();
        ActivityAnimationListener exitListener = new ActivityAnimationListener(1);
        exitListener.activity = this;
        exit.setAnimationListener(exitListener);
        ((View) binding.container).startAnimation(exit);
    }
}
