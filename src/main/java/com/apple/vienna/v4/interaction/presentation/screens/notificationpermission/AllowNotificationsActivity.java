/*
 * Onboarding step that asks for the notification permission. onCreate inflates the layout and
 * checks each required child view in a fixed order. If all are present it keeps the root and both
 * buttons in a MultiRoleHolder and wires the buttons to listeners built with 0 and 1; otherwise it
 * reports the first missing ID to Logger3.fail. The step completes when a result with
 * permissionRequestCode contains any grant, or when onResume finds notifications already enabled.
 * Any other permission result records a denial in preferences and increments deniedCount.
 */
package com.apple.vienna.v4.interaction.presentation.screens.notificationpermission;

import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.constraintlayout.widget.Guideline;

import com.apple.bnd.R;

import unnamed.AppContainer;
import unnamed.Logger3;
import unnamed.MultiRoleHolder;
import unnamed.OnboardingActivity;
import unnamed.NotificationPermissionClickListener;
import unnamed.PermissionType;
import unnamed.TabIndicatorHelper;
import unnamed.ViewFinder;

public final class AllowNotificationsActivity extends OnboardingActivity {
    public static final int DEFAULT_INDEX = 0;
    
    public MultiRoleHolder binding;
    /**
     * Fixed at 1 by the constructor. A permission result carrying any other request code goes down
     * the denial path in onRequestPermissionsResult.
     */
    public final int permissionRequestCode;
    /**
     * A plain instance field with no restore shown, so it starts at 0 for every new instance,
     * including after recreation.
     */
    public int deniedCount;

    public AllowNotificationsActivity() {
        permissionRequestCode = 1;
    }

    /**
     * The "displayed" flag is written before navigating. apply updates the in-memory preferences
     * at once and writes to disk asynchronously. Passing false would leave this activity open
     * behind the next step; every shown caller passes true.
     */
    public final void completePermissionStep(boolean finishActivity) {
        AppContainer.getInstance(this).preferences.edit().putBoolean("key_notifications_permission_displayed", true).apply();
        navigateTo(PermissionType.BLUETOOTH_PERMISSION);
        if (finishActivity) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_allow_notifications, null, false);
        // Every child view of the layout is required; the first missing one is reported by its ID.
        int missingId = R.id.allow_notifications_description;
        // missingId is moved to the next ID just before each lookup, so when a lookup returns null
        // it already holds that view's ID. For example, if the title is found but bottom_guideline
        // is absent, missingId is bottom_guideline when control falls through to the failure
        // message.
        if ((TextView) ViewFinder.findChildViewById(view, R.id.allow_notifications_description) != null) {
            missingId = R.id.allow_notifications_image;
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.allow_notifications_image) != null) {
                missingId = R.id.allow_notifications_notifications_button;
                Button notificationsButton = (Button) ViewFinder.findChildViewById(view, R.id.allow_notifications_notifications_button);
                if (notificationsButton != null) {
                    missingId = R.id.allow_notifications_skip_button;
                    Button skipButton = (Button) ViewFinder.findChildViewById(view, R.id.allow_notifications_skip_button);
                    if (skipButton != null) {
                        missingId = R.id.allow_notifications_title;
                        if ((TextView) ViewFinder.findChildViewById(view, R.id.allow_notifications_title) != null) {
                            missingId = R.id.bottom_guideline;
                            if ((Guideline) ViewFinder.findChildViewById(view, R.id.bottom_guideline) != null) {
                                missingId = R.id.buttonsLayout;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.buttonsLayout) != null) {
                                    // The cast requires the inflated root to be a
                                    // ConstraintLayout. The text views, image, guidelines and
                                    // buttonsLayout are only checked for presence and are not
                                    // kept.
                                    ConstraintLayout layoutRoot = (ConstraintLayout) view;
                                    missingId = R.id.left_guideline;
                                    if ((Guideline) ViewFinder.findChildViewById(view, R.id.left_guideline) != null) {
                                        missingId = R.id.right_guideline;
                                        if ((Guideline) ViewFinder.findChildViewById(view, R.id.right_guideline) != null) {
                                            missingId = R.id.top_guideline;
                                            if ((Guideline) ViewFinder.findChildViewById(view, R.id.top_guideline) != null) {
                                                MultiRoleHolder holder = new MultiRoleHolder(3);
                                                holder.primary = layoutRoot;
                                                holder.secondary = notificationsButton;
                                                holder.tertiary = skipButton;
                                                binding = holder;
                                                // Content is set only after every check passes, so a
                                                // failed check leaves the activity with no content
                                                // view.
                                                setContentView(layoutRoot);

                                                NotificationPermissionClickListener allowListener = new NotificationPermissionClickListener(0);
                                                allowListener.host = this;
                                                ((Button) binding.secondary).setOnClickListener(allowListener);
                                                NotificationPermissionClickListener skipListener = new NotificationPermissionClickListener(1);
                                                skipListener.host = this;
                                                ((Button) binding.tertiary).setOnClickListener(skipListener);

                                                // The root is read back from binding rather than the
                                                // local, so everything after binding goes through
                                                // the holder.
                                                View rootView = (ConstraintLayout) binding.primary;
                                                TabIndicatorHelper.applyEdgeToEdgeDefaults(
                                                        rootView,
                                                        false,
                                                        true,
                                                        8
                                                );
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the full
        // "package:type/name" form, e.g. ending in ":id/top_guideline".
        Logger3.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A mismatched request code skips the grant scan and is recorded as a denial below.
        if (requestCode == permissionRequestCode) {
            boolean hasGranted = false;
            // One grant is enough: grantResults of [DENIED, GRANTED] completes the step. An empty
            // array, which Android delivers when the request is cancelled, leaves hasGranted false
            // and counts as a denial.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    hasGranted = true;
                    break;
                }
            }

            if (hasGranted) {
                completePermissionStep(true);
                return;
            }
        }

        // Persisted with apply, while deniedCount only lives in this instance.
        AppContainer.getInstance(this).preferences.edit().putBoolean("key_notifications_permission_previously_denied", true).apply();
        deniedCount++;
    }

    @Override
    public final void onResume() {
        super.onResume();
        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this);
        // onResume also runs right after the first onCreate, so if notifications are already
        // enabled the step completes without any prompt. It also catches the permission being
        // enabled elsewhere, such as in system settings, before returning here.
        if (notificationHelper.areNotificationsEnabled()) {
            completePermissionStep(true);
        }
    }

}
