/*
 * Onboarding screen that asks for Bluetooth nearby permission and moves on once it is granted.
 * onCreate checks that every required view exists, builds the binding, restores the saved request
 * state and shows either the first-time body with a Next button or the denied state. A grant, seen
 * either in onResume or in the permission result, records analytics and calls
 * navigateAfterPermission. When launched from the connect guide, canNavigate is false, so a grant
 * returns to the guide; otherwise a grant marks the screen as shown and restarts the task at
 * WelcomeActivity.
 */
package com.apple.vienna.v4.interaction.presentation.screens.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AnalyticsEventBuilder;
import unnamed.AppContainer;
import unnamed.AppFlags;
import unnamed.Logger3;
import unnamed.ButtonModeAdvancedBinding;
import unnamed.ImageLoaderUtils;
import unnamed.TabIndicatorHelper;
import unnamed.OnboardingActivity;
import unnamed.PermissionChecker;
import unnamed.PermissionClickListener;
import unnamed.ScreenEntry;
import unnamed.ViennaLoggers;
import unnamed.ViewFinder;

public final class BluetoothNearbyPermissionActivity extends OnboardingActivity {
    public static final int DEFAULT_STATE = 0;
    private static final String FROM_GUIDE = "FROM_GUIDE";

    private static final String FROM_GUIDE_PRODUCT_ID = "FROM_GUIDE_PRODUCT_ID";
    private static final String KEY_HAS_OPENED_PERMISSION = "KEY_HAS_OPENED_PERMISSION";
    private static final String KEY_REQUEST_PERMISSION_COUNT = "KEY_REQUEST_PERMISSION_COUNT";
    public ButtonModeAdvancedBinding viewBinding;
    public boolean hasOpenedPermission;
    public boolean fromGuide;

    /**
     * Stays -1 when the intent has no FROM_GUIDE_PRODUCT_ID extra.
     */
    public int guideProductId = -1;

    /**
     * 0 until a permission request has been made; showDeniedState raises it to 1, and it survives
     * recreation through the saved state.
     */
    public int permissionRequestCount = 0;

    public final void navigateAfterPermission(boolean navigate) {
        // canNavigate wins over the navigate argument: when it is set, the argument is ignored.
        // When canNavigate and fromGuide are both false, the method does nothing.
        if (canNavigate) {
            // Records that this screen has been displayed before leaving; the clear-task flags
            // then make WelcomeActivity the only screen left in the task.
            AppContainer.getInstance(this).preferences.edit().putBoolean("key_bluetooth_nearby_permission_displayed", true).apply();
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }

        if (fromGuide) {
            // navigate is false when onResume finds the permission still missing after
            // hasOpenedPermission was set; the stored guide product id is then reset to -1 and the
            // screen closes without reopening the guide.
            if (!navigate) {
                AppContainer.getInstance(this).preferences.edit().putInt("key_product_id_connect_guide", -1).apply();
                finish();
            } else {
                startActivity(new Intent(this, ConnectGuideActivityCompat.class));
                finish();
            }
        }

    }

    public final void onPermissionGranted() {
        // Looks up a ScreenEntry registered for this class in a lazily built map, and skips it
        // when no entry exists.
        ScreenEntry entry = (ScreenEntry) ((Map) ViennaLoggers.lazyLoggerSet.getValue())
                .get(BluetoothNearbyPermissionActivity.class);
        if (entry != null) {
            entry.onSelected();
        }

        // Logs an ACTION event of PERMISSION_ACCEPTED with BLUETOOTH as its value before
        // navigating.
        AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder();
        eventBuilder.category = ViennaAnalytics.Category.ACTION;
        eventBuilder.eventName = ViennaAnalytics.Feature.PERMISSION_ACCEPTED;
        eventBuilder.setValue(ViennaAnalytics.State.BLUETOOTH);
        eventBuilder.build().send();

        navigateAfterPermission(true);
    }


    public final void showDeniedState() {
        ButtonModeAdvancedBinding binding = viewBinding;
        if (binding == null) {
            // Each read of viewBinding checks it again and throws when it was never set, which
            // happens when onCreate returned early because a required view was missing.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding.nearbyText).setText(AppFlags.fromHtml(getString(com.apple.bnd.R.string.bluetooth_nearby_body_denied)));

        ButtonModeAdvancedBinding binding2 = viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) binding2.cancelButton).setVisibility(View.VISIBLE);
        ButtonModeAdvancedBinding binding3 = viewBinding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) binding3.allowAccessButton).setVisibility(View.VISIBLE);
        ButtonModeAdvancedBinding binding4 = viewBinding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) binding4.nextButton).setVisibility(View.GONE);

        // A count of 1 means the denied state has already been reached once, so the allow button
        // gets listener 0; otherwise the count becomes 1 and it gets listener 1. For example, on a
        // fresh onboarding launch the first denial installs listener 1, and a second denial
        // installs listener 0.
        if (permissionRequestCount == 1) {
            ButtonModeAdvancedBinding binding5 = viewBinding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            PermissionClickListener listener = new PermissionClickListener(0);
            listener.activity = this;
            ((Button) binding5.allowAccessButton).setOnClickListener(listener);
            return;
        }
        permissionRequestCount = 1;
        
        ButtonModeAdvancedBinding binding5 = viewBinding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PermissionClickListener listener = new PermissionClickListener(1);
        listener.activity = this;
        ((Button) binding5.allowAccessButton).setOnClickListener(listener);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater()
                .inflate(com.apple.bnd.R.layout.activity_bluetooth_nearby_permission, null, false);
        // missingId always holds the id being checked, so when a lookup fails, the log message can
        // name the view that was missing.
        ButtonModeAdvancedBinding inflate = null;
        int missingId;
        // Looks up every required child in order and stops at the first one that is missing
        findViews:
        {
            missingId = com.apple.bnd.R.id.background_image_view;
            BeatsImageView backgroundImage = (BeatsImageView) ViewFinder.findChild(view, missingId);
            if (backgroundImage == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.bottom_guideline;
            if ((Guideline) ViewFinder.findChild(view, missingId) == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.btn_allow_access;
            Button allowAccessButton = (Button) ViewFinder.findChild(view, missingId);
            if (allowAccessButton == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.btn_cancel;
            Button cancelButton = (Button) ViewFinder.findChild(view, missingId);
            if (cancelButton == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.btnNext;
            Button nextButton = (Button) ViewFinder.findChild(view, missingId);
            if (nextButton == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.button_layout;
            LinearLayout buttonLayout = (LinearLayout) ViewFinder.findChild(view, missingId);
            if (buttonLayout == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.imageView;
            if ((ImageView) ViewFinder.findChild(view, missingId) == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.left_guideline;
            if ((Guideline) ViewFinder.findChild(view, missingId) == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.ll_location_use_container;
            if ((LinearLayout) ViewFinder.findChild(view, missingId) == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.middle_guideline;
            if ((Guideline) ViewFinder.findChild(view, missingId) == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.right_guideline;
            if ((Guideline) ViewFinder.findChild(view, missingId) == null) {
                break findViews;
            }
            // The inflated root itself becomes the binding's root and is later passed to
            // setContentView.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = com.apple.bnd.R.id.top_guideline;
            if ((Guideline) ViewFinder.findChild(view, missingId) == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.tv_bluetooth_nearby_text;
            TextView nearbyText = (TextView) ViewFinder.findChild(view, missingId);
            if (nearbyText == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.tv_location_access_text_1;
            View locationAccessText = ViewFinder.findChild(view, missingId);
            if (locationAccessText == null) {
                break findViews;
            }
            missingId = com.apple.bnd.R.id.tv_location_access_title;
            if ((TextView) ViewFinder.findChild(view, missingId) == null) {
                break findViews;
            }
            // Only the views used later go into the binding; the guidelines, the image view, the
            // location container and the title are checked for presence only.
            inflate = new ButtonModeAdvancedBinding(0);
            inflate.root = root;
            inflate.backgroundImage = backgroundImage;
            inflate.allowAccessButton = allowAccessButton;
            inflate.cancelButton = cancelButton;
            inflate.nextButton = nextButton;
            inflate.buttonLayout = buttonLayout;
            inflate.nearbyText = nearbyText;
            inflate.locationAccessText = locationAccessText;
        }
        // A null binding means some lookup broke out of the block; the screen then logs the
        // missing id and returns with no content view set.
        if (inflate == null) {
            Logger3.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        viewBinding=inflate;
        setContentView((ConstraintLayout) inflate.root);


        TabIndicatorHelper.applyEdgeToEdgeDefaults((LinearLayout) viewBinding.buttonLayout, false, true, 8);

        // After recreation, the saved flag and count replace the defaults of false and 0.
        if (savedInstanceState != null) {
            hasOpenedPermission = savedInstanceState.getBoolean(KEY_HAS_OPENED_PERMISSION, false);

            permissionRequestCount = savedInstanceState.getInt(KEY_REQUEST_PERMISSION_COUNT, DEFAULT_STATE);
        }
        
        ImageLoaderUtils.loadImage(this,
                com.apple.bnd.R.drawable.bg_location_permission,
                (BeatsImageView) viewBinding.backgroundImage
        );

        // The cancel button gets listener 2 in every entry path.
        PermissionClickListener cancelListener = new PermissionClickListener(2);
        cancelListener.activity = this;
        ((Button) viewBinding.cancelButton).setOnClickListener(cancelListener);
        fromGuide = getIntent().getBooleanExtra(FROM_GUIDE, false);

        guideProductId = getIntent().getIntExtra(FROM_GUIDE_PRODUCT_ID, -1);
        // canNavigate is true only when the screen was not opened from the connect guide.
        canNavigate = !fromGuide;
        if (fromGuide) {
            // A fresh launch from the guide starts at a count of 1, so showDeniedState installs
            // listener 0 right away; on recreation the saved count is kept.
            if (savedInstanceState == null) {
                permissionRequestCount = 1;
            }
            showDeniedState();
        } else if (permissionRequestCount > 0) {
            showDeniedState();
        } else {
            // First visit from onboarding: the normal body text, and the Next button with listener
            // 3.
            ButtonModeAdvancedBinding binding = viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) binding.nearbyText).setText(AppFlags.fromHtml(getString(com.apple.bnd.R.string.bluetooth_nearby_body)));

            ButtonModeAdvancedBinding binding2 = viewBinding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            PermissionClickListener nextListener = new PermissionClickListener(3);
            nextListener.activity = this;
            ((Button) binding2.nextButton).setOnClickListener(nextListener);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves both values so that onCreate can restore the denied state and the opened flag
        // after recreation.
        outState.putBoolean(KEY_HAS_OPENED_PERMISSION, hasOpenedPermission);

        outState.putInt(KEY_REQUEST_PERMISSION_COUNT, permissionRequestCount);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checking on every resume also catches a grant made elsewhere, such as in system
        // settings, while this screen was paused.
        if (PermissionChecker.hasBluetoothPermissions(this)) {
            onPermissionGranted();
            return;
        }
        // Only when hasOpenedPermission is set does a still-missing permission lead to
        // navigateAfterPermission(false).
        if (hasOpenedPermission) {
            navigateAfterPermission(false);
        }
    }

    @Override
    public final void onRequestPermissionsResult(
        int requestCode,
        String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // `grantResults.length == 0 ^ true` holds when the array is non-empty; only the first
        // result is read, and -1 (PackageManager.PERMISSION_DENIED) shows the denied state while
        // any other value counts as granted.
        if (requestCode == 2 && (grantResults.length == 0 ^ true)) {
            if (grantResults[0] == -1) {
                showDeniedState();
            } else {
                onPermissionGranted();
            }
        }
    }
    
}
