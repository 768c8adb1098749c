/*
 * Shows the release notes of a device's available firmware on an animated card, with a button that
 * starts the update. onCreate hides the card, starts its enter animation, and builds a
 * ReleaseNotesPresenter from the connection and firmware managers, with this activity as
 * navigator. onResume attaches the activity as view and sends the user to the welcome screen when
 * no device is connected. It then registers the device listener and renders the notes as HTML. The
 * start button either launches FirmwareUpdateActivity, launches it with an error-screen extra, or
 * returns to the welcome screen.
 */
package com.apple.vienna.v3.presentation.update;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import b8.CardAnimations;

import com.apple.bnd.R;
import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;
import com.apple.vienna.v3.managers.FirmwareManager;
import com.apple.vienna.v3.model.Firmware;
import com.apple.vienna.v3.presentation.welcome.WelcomeActivity;
import com.apple.vienna.v3.ui.components.CardLayout;

import unnamed.BaseActivity;

import v5.ReleaseNotesEnterAnimationListener;
import v5.ReleaseNotesExitAnimationListener;
import v5.ReleaseNotesNavigator;
import v5.ReleaseNotesOutsideClickListener;
import v5.ReleaseNotesPresenter;
import v5.ReleaseNotesView;

public class ReleaseNotesActivity extends BaseActivity implements ReleaseNotesView, ReleaseNotesNavigator {
    public static final int DEFAULT_INDEX = 0;
    public ReleaseNotesPresenter presenter;
    public TextView notesText;
    public CardLayout card;
    /**
     * Does nothing while the presenter has no view, that is between onPause and onResume.
     */
    public View.OnClickListener startUpdateClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ReleaseNotesPresenter releaseNotesPresenter = ReleaseNotesActivity.this.presenter;
            if (releaseNotesPresenter.view != null) {
                BeatsDevice beatsDevice = releaseNotesPresenter.device;
                if (beatsDevice != null && beatsDevice.isConnected()) {
                    // The error path goes through the presenter's view and the success path
                    // through its navigator; both are this activity, and a null navigator makes
                    // the tap do nothing.
                    if (!releaseNotesPresenter.firmwareManager.canInstallUpdate(releaseNotesPresenter.device)) {
                        // Update cannot start: open the update screen on its error state
                        ReleaseNotesActivity activity = (ReleaseNotesActivity) releaseNotesPresenter.view;
                        Intent intent = new Intent(activity, FirmwareUpdateActivity.class);
                        // FirmwareUpdateActivity.onCreate accepts 5 or 6 for this extra and passes
                        // 6 to its presenter's showErrorScreen.
                        intent.putExtra("FirmwareUpdateActivity.EXTRA_SHOW_ERROR_SCREEN", 6);
                        activity.startActivity(intent);
                        // Finishing removes the release notes from the back stack beneath the
                        // update screen, on either path.
                        activity.finish();
                    } else {
                        ReleaseNotesNavigator navigator = releaseNotesPresenter.navigator;
                        if (navigator != null) {
                            ReleaseNotesActivity activity = (ReleaseNotesActivity) navigator;
                            activity.startActivity(new Intent(activity, FirmwareUpdateActivity.class));
                            activity.finish();
                        }
                    }
                } else {
                    ((ReleaseNotesActivity) releaseNotesPresenter.view).openWelcome();
                }
            }
        }
    };

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_release_notes);
        this.notesText = (TextView) findViewById(R.id.release_notes_description);
        this.card = (CardLayout) findViewById(R.id.release_notes_card);
        // The card starts as View.INVISIBLE (4), and the enter animation is started on it a few
        // lines later.
        this.card.setVisibility(4);
        ((Button) findViewById(R.id.start_update)).setOnClickListener(this.startUpdateClickListener);
        View findViewById = findViewById(R.id.touch_outside);
        findViewById.setClickable(true);
        findViewById.setOnClickListener(new ReleaseNotesOutsideClickListener(this, findViewById));
        Animation animation = CardAnimations.enterAnimation();
        animation.setAnimationListener(new ReleaseNotesEnterAnimationListener(this));
        this.card.startAnimation(animation);
        this.presenter = new ReleaseNotesPresenter(ConnectionManager.getInstance(this), FirmwareManager.getInstance(this));
        this.presenter.navigator = this;
    }

    @Override
    public final void onPause() {
        super.onPause();
        ReleaseNotesPresenter releaseNotesPresenter = this.presenter;
        // Clearing view makes the start button do nothing until the next onResume.
        releaseNotesPresenter.view = null;
        BeatsDevice beatsDevice = releaseNotesPresenter.device;
        if (beatsDevice != null) {
            beatsDevice.unregisterListener(releaseNotesPresenter.deviceListener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ReleaseNotesPresenter releaseNotesPresenter = this.presenter;
        releaseNotesPresenter.view = this;
        BeatsDevice beatsDevice = releaseNotesPresenter.device;
        // openWelcome does not return early, so the method goes on: with a null device the rest is
        // skipped, but for a disconnected device the notes are still filled in.
        if (beatsDevice == null || !beatsDevice.isConnected()) {
            ((ReleaseNotesActivity) releaseNotesPresenter.view).openWelcome();
        }
        BeatsDevice beatsDevice2 = releaseNotesPresenter.device;
        if (beatsDevice2 != null && beatsDevice2.isConnected()) {
            releaseNotesPresenter.device.registerListener(releaseNotesPresenter.deviceListener);
        }
        ReleaseNotesView notesView = releaseNotesPresenter.view;
        if (notesView != null) {
            BeatsDevice beatsDevice3 = releaseNotesPresenter.device;
            if (beatsDevice3 != null) {
                // When no firmware is available or it has no notes, the text view keeps its layout
                // default.
                Firmware firmware = releaseNotesPresenter.firmwareManager.getAvailableFirmware(beatsDevice3);
                if (firmware != null) {
                    String releaseNotes = firmware.getReleaseNotes();
                    ReleaseNotesActivity activity = (ReleaseNotesActivity) notesView;
                    if (releaseNotes != null) {
                        // The notes are parsed as HTML into styled text.
                        activity.notesText.setText(Html.fromHtml(releaseNotes, 63));
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back plays the exit animation, and its listener receives this activity.
        Animation animation = CardAnimations.exitAnimation();
        animation.setAnimationListener(new ReleaseNotesExitAnimationListener(this));
        this.card.startAnimation(animation);
    }

    public final void openWelcome() {
        startActivity(new Intent(this, WelcomeActivity.class));
        // The welcome screen opens with no transition, and finishAffinity closes this activity and
        // those below it that share its affinity.
        overridePendingTransition(0, 0);
        finishAffinity();
    }
}
